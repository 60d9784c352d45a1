/*
 * Draws each frame into an offscreen bitmap the size of the virtual screen, then copies it to the
 * real surface. onInitialize creates the buffer, its Canvas and a shared Paint, and must run
 * before any drawing call. onSurfaceCreate and onSurfaceChanged set the rectangles that onBlast
 * uses to stretch the buffer over the screen when the size is not fixed. All state is static, so
 * every instance shares one buffer and canvas. Layers wrap bitmaps taken from the engine pack,
 * passed in directly, or newly created.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;

public final  class RendererCanvas extends Renderer {
	/**
	 * Whole virtual buffer and whole screen; onBlast maps the first onto the second.
	 */
	protected static Rect srcRect;
	protected static Rect dstRect;
	/**
	 * True when the parameters ask for a non-fixed screen size, so the buffer is stretched instead
	 * of drawn at its own size.
	 */
	protected static boolean mustResize;
	protected static Bitmap buffer;
	protected static Paint defaultPaint;
	protected static Canvas canvas;
	protected static Matrix matrix;
	protected static PaintFlagsDrawFilter dwfilter;
	
	public static Canvas getCanvas() {
		return canvas;
	}
	
	@Override
	protected Text createText() {
		return new TextCanvas();
	}
	
	@Override
	protected Layer createLayerFromK(int k) {
		LayerCanvas layer = new LayerCanvas();
		layer.bitmap = Engine.pack.get(k).getBitmap();		
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		// The center is half the bitmap size rounded down, e.g. a width of 65 gives 32.
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.k = k;
		return layer;
	}
	
	@Override
	protected void reloadLayerFromK(Layer layer) {
		if (layer != null) {
			int k = layer.k;
			// Only layers with a non-negative pack key are fetched again; clearing freed marks the
			// layer usable again.
			if (k >= 0) {
				LayerCanvas nlayer = (LayerCanvas) layer;
				nlayer.bitmap = Engine.pack.get(k).getBitmap();
				nlayer.width = nlayer.bitmap.getWidth();
				nlayer.height = nlayer.bitmap.getHeight();
				nlayer.centerX = nlayer.width >> 1;
				nlayer.centerY = nlayer.height >> 1;
				
				nlayer.freed = false;
				nlayer.k = k;
			}
		}		
	}
	
	@Override
	protected Layer createUniqueLayerFromK(int key) {
		LayerCanvas layer = new LayerCanvas();
		layer.bitmap = Engine.pack.get(key).getBitmap();		
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.k = key;
		return layer;
	}
	
	@Override
	protected Layer createLayerFromRes(int resIdentifier) {
		throw new RuntimeException();
	}
	
	@Override
	protected Layer createLayerFromAssets(String path) {
		throw new RuntimeException();
	}

	@Override
	protected Layer createLayerFromBitmap(Bitmap bitmap) {
		LayerCanvas layer = new LayerCanvas();
		// The bitmap is used as given, and no pack key is assigned here.
		layer.bitmap = bitmap;		
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		return layer;
	}
	
	@Override
	protected Layer createLayer(int w, int h) {
		LayerCanvas layer = new LayerCanvas();
		// Blank bitmap in the engine's preferred pixel format.
		layer.bitmap = Bitmap.createBitmap(w, h, Engine.getBitmapOptions().inPreferredConfig);	
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		return layer;
	}

	@Override
	public void clearLayers() {
		
	}
	
	@Override
	public void clipClear() {
		// REPLACE discards any earlier clip instead of intersecting with it, which resets the clip
		// to the full virtual area.
		canvas.clipRect(0, 0, Engine.virtualWidth, Engine.virtualHeight, Region.Op.REPLACE);
	}

	@Override
	public void clipRect(int x, int y, int w, int h) {
		// Turns width and height into right and bottom edges, e.g. x 10 and w 20 give a right edge
		// of 30.
		canvas.clipRect(x, y, x+w, y+h, Region.Op.REPLACE);
	}
	
	@Override
	public void onSurfaceCreate() {
		srcRect = new Rect(0, 0, Engine.virtualWidth, Engine.virtualHeight);
		dstRect = new Rect(0, 0, Engine.screenWidth, Engine.screenHeight);		
	}

	@Override
	public void onSurfaceDestroy() {}
	
	@Override
	protected void onSurfaceChanged() {
		srcRect = new Rect(0, 0, Engine.virtualWidth, Engine.virtualHeight);
		dstRect = new Rect(0, 0, Engine.screenWidth, Engine.screenHeight);	
	}
			
	@Override
	public void onClear() {
		
	}
	
	@Override
	public void onInitialize() {
		defaultPaint = new Paint();
		buffer = Bitmap.createBitmap(Engine.virtualWidth, Engine.virtualHeight, Engine.getBitmapOptions().inPreferredConfig);
		mustResize = !Engine.parameters.getFixedScreenSize();
		canvas = new Canvas(buffer);
		matrix = new Matrix();
		// Clears the antialias, bitmap filter, dither and linear text flags from every paint, so
		// all drawing is unsmoothed whatever paint is passed.
		dwfilter  = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG|Paint.LINEAR_TEXT_FLAG);
		canvas.setDrawFilter(dwfilter); 
	}
	
	@Override
	public void onBlast() {
		// lockCanvas can return null when the surface is unavailable, and the frame is then
		// skipped.
		Canvas surface = Engine.surfaceHolder.lockCanvas();
		if (surface != null) {		
			if (mustResize) {			
					surface.drawBitmap(buffer, srcRect, dstRect, null);			
				} else {
					surface.drawBitmap(buffer, 0, 0, null);
				}
			Engine.surfaceHolder.unlockCanvasAndPost(surface);
		}
	}
	
	@Override
	public void onTerminate() {
		// With the buffer and canvas gone, drawing calls throw until onInitialize runs again.
		buffer = null;
		canvas = null;		  
    }
		
	// Drawing functions
	@Override
	public void drawColor(int color) {
		canvas.drawColor(color);
	}

	/** Affects following operations. Allows to move. */
	public void translate(float dx, float dy) {
		canvas.translate(dx, dy);
	}
	
	/** Affects following operations. Allows to scale. By default should be 1.0 */
	public void scale(float scaleX, float scaleY) {
		canvas.scale(scaleX, scaleY);
	}
	
	/** Save current state, including matrix and clip. */
	public void save() {
		canvas.save();
	}
	
	/** Restores last saved state. If there are none does nothing. */
	public void restore() {
		canvas.restore();
	}
	
	/** Affects following operations. Rotates the matrix by the given amount in radians. */
	public void rotate(float radians) {
		// Canvas rotates in degrees; 57.29578 is 180/π, so π/2 radians becomes 90.
		canvas.rotate(57.29578f * radians);
	}
	
	/** Draws a line. */
	public void drawLine(int sX, int sY, int eX, int eY, int color) {
		// The shared paint keeps its last colour, so each primitive sets its own first; the
		// default fill style makes circles and rectangles solid.
		defaultPaint.setColor(color);
		canvas.drawLine(sX, sY, eX, eY, defaultPaint);
	}
	
	/** Draws a circle. */
	public void drawCircle(int centerX, int centerY, int radius, int color) {
		defaultPaint.setColor(color);
		canvas.drawCircle(centerX, centerY, radius, defaultPaint);
	}
	
	/** Draws a rectangle. */
	public void drawRect(int sX, int sY, int w, int h, int color) {
		defaultPaint.setColor(color);
		canvas.drawRect(sX, sY, sX+w, sY+h, defaultPaint);
	}


	/** Fills the polygon with the layer's bitmap repeated as a texture. */
	public void drawTexturedPolygon(Layer layer, Polygon pol)	{
		// Fewer than three points cannot enclose an area.
		if(pol.points==null||pol.points.size()<3||layer==null)
		{
			return;
		}
		// Reads the raw point list, so triangulate need not have run.
		Path polyPath = new Path();
		Polygon.Point p = pol.points.get(0);
		polyPath.moveTo(p.x, p.y);
		int n = pol.points.size();
		for(int i=1; i<n ; i++) {
			p = pol.points.get(i);
			polyPath.lineTo(p.x, p.y);
		}
		polyPath.close();		
		// REPEAT tiles the bitmap in both directions, anchored to canvas coordinates, not to the
		// polygon.
		BitmapShader bmps = new BitmapShader(((LayerCanvas) layer).getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Paint polyPaint = new Paint();
		// White keeps the paint fully opaque while the shader supplies the colours.
		polyPaint.setColor(Color.WHITE);
		polyPaint.setStyle(Paint.Style.FILL);
		polyPaint.setShader(bmps);
		canvas.drawPath(polyPath, polyPaint);
	}	
}
