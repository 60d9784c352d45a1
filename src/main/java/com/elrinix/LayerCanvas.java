/*
 * Draws a Layer's bitmap onto the shared RendererCanvas.canvas: at a point, stretched into a
 * rectangle, rotated and scaled about its center, faded by alpha, or as a textured triangle. The
 * parameter and tinted variants throw instead. free drops the layer from LayerManager and recycles
 * the bitmap, and finalize calls free.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public final class LayerCanvas extends Layer {

	/**
	 * These are shared by every instance and reset at each drawTris call, so no state carries over
	 * between triangles.
	 */
	private static final Path path = new Path();
	private static final Paint paint = new Paint();
	private static final Matrix matrix = new Matrix();

	protected Bitmap bitmap;
	protected Rect dstRect;
	protected Rect srcRect;
	final Paint alphaPaint = new Paint();

	protected LayerCanvas() {
	}

	@Override
	protected void finalize() throws Throwable {
		free();
		super.finalize();
	}

	/**
	 * Leaves bitmap null while the key stays in k, so Layer.ensureLoading can reload the layer
	 * when k is not negative.
	 */
	@Override
	public void free() {
		LayerManager.free(k);
		recycleBitmap();
		freed = true;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The null check makes a second call harmless, for example free followed later by finalize.
	 */
	protected void recycleBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void draw() {
		RendererCanvas.canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public void drawParam(LayerParam param) {
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public void drawTris(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int tx, int ty) {
		path.reset();
		path.moveTo(p1x, p1y);
		path.lineTo(p2x, p2y);
		path.lineTo(p3x, p3y);
		path.close();
		matrix.reset();
		// The shader maps bitmap pixel (tx, ty) to the canvas origin, so tx=10 puts bitmap column
		// 10 at x=0. REPEAT tiles the bitmap past its edges.
		matrix.postTranslate(-tx, -ty);
		Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		shader.setLocalMatrix(matrix);
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);
		RendererCanvas.canvas.drawPath(path, paint);
	}

	@Override
	public void drawXY(int x, int y) {
		RendererCanvas.canvas.drawBitmap(bitmap, x, y, null);
	}

	@Override
	public void drawXYA(int x, int y, float a) {
		Matrix m = RendererCanvas.matrix;
		m.reset();
		// Applied first on the reset matrix, this moves the layer's center to the origin, so
		// rotation and scale pivot there before postTranslate puts the center at (x, y).
		m.preTranslate(-centerX, -centerY);
		// 57.29578 is 180/π, which converts radians to degrees: a=π/2 gives 90.
		m.postRotate(a * 57.29578f);
		m.postTranslate(x, y);
		RendererCanvas.canvas.drawBitmap(bitmap, m, null);
	}

	@Override
	public void drawXYAZ(int x, int y, float a, float z) {
		Matrix m = RendererCanvas.matrix;
		m.reset();
		m.preTranslate(-centerX, -centerY);
		m.postRotate(a * 57.29578f);
		m.postScale(z, z);
		m.postTranslate(x, y);
		RendererCanvas.canvas.drawBitmap(bitmap, m, null);
	}

	@Override
	public void drawXYAZB(int x, int y, float a, float z, float b) {
		Matrix m = RendererCanvas.matrix;
		m.reset();
		m.preTranslate(-centerX, -centerY);
		m.postRotate(a * 57.29578f);
		m.postScale(z, z);
		m.postTranslate(x, y);
		// b from 0 to 1 maps to an alpha from 0 to 255, so b=0.5 gives 127.
		alphaPaint.setAlpha((int) (255f * b));
		RendererCanvas.canvas.drawBitmap(bitmap, m, alphaPaint);
	}

	@Override
	public void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float aa) {
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public void drawXYWH(int x, int y, int w, int h) {
		if (srcRect == null) {
			srcRect = new Rect();
		}
		if (dstRect == null) {
			dstRect = new Rect();
		}
		// The whole bitmap is the source, and it is stretched into a w by h box at (x, y): x=10
		// and w=20 give right=30. Both rects are created once and reused.
		srcRect.set(0, 0, width, height);
		dstRect.set(x, y, x + w, y + h);
		RendererCanvas.canvas.drawBitmap(bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawXYWHB(int x, int y, int w, int h, float b) {
		if (srcRect == null) {
			srcRect = new Rect();
		}
		if (dstRect == null) {
			dstRect = new Rect();
		}
		srcRect.set(0, 0, width, height);
		dstRect.set(x, y, x + w, y + h);
		alphaPaint.setAlpha((int) (255f * b));
		RendererCanvas.canvas.drawBitmap(bitmap, srcRect, dstRect, alphaPaint);
	}

	@Override
	public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a) {
		throw new RuntimeException("Not Implemented");
	}

}
