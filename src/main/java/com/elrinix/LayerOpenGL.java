/*
 * Draws a layer's image from a texture atlas using OpenGL ES 1.x fixed-point vertex arrays.
 * insert() places the layer in an atlas region (node), builds a corner-anchored quad and a
 * centre-anchored quad, and marks the bitmap for upload. Each working draw method calls realize()
 * first, which uploads the pending bitmap once and recycles it, then selects the atlas texture and
 * draws a triangle strip. Drawing is skipped when RendererOpenGL.canDraw is false or the layer is
 * freed. The rotating and scaling variants wrap their transforms in a matrix push/pop, and the
 * tinted variants set the colour back to opaque white afterwards.
 */
package com.elrinix;

import android.graphics.Bitmap;

import com.elrinix.utils.BufferUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class LayerOpenGL extends Layer
{
	/**
	 * Atlas region holding this layer's pixels; it supplies the atlas texture, the pixel rect and
	 * the texture coordinates (uv). It is null before insert() and after removeFromAtlas().
	 */
	protected AtlasNode node;
	
	/**
	 * When true, insert() gives the layer its own atlas surface sized to it instead of a slot from
	 * the shared atlas manager; it also picks the value flush() passes to flushBitmap.
	 */
	protected boolean pow2;
	/**
	 * Set by insert() to mark that the bitmap still has to be uploaded; cleared by flush() once it
	 * has been.
	 */
	protected boolean flush;
	
	/**
	 * Source pixels; recycled and nulled after the upload or on free().
	 */
	protected Bitmap bitmap;
	
	/**
	 * Both quads are built by insert(): vtTopLeft spans the layer size from the origin, and
	 * vtCenter surrounds centerX, centerY for the rotate and scale draws.
	 */
	protected IntBuffer vtTopLeft, vtCenter;
	
	/**
	 * Scratch buffers for drawTris, shared by all instances and overwritten on each call; six ints
	 * hold three x,y pairs.
	 */
	private static final IntBuffer trisBufferXY = BufferUtils.createIntBuffer(6);
	private static final IntBuffer trisBufferUV = BufferUtils.createIntBuffer(6);
	
	protected LayerOpenGL()
	{
		super();
	}
	
	@Override
	public void draw()
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			// realize() runs before select() so a pending bitmap is in the atlas before the
			// texture is used.
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();

			node.atlas.select();
			// Draws at the current GL origin; four strip vertices form the quad.
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtTopLeft);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		}
	}
	
	@Override
	public void drawParam(LayerParam param)
	{
		throw new RuntimeException("Not Implemented");
	}
	

	
	@Override
	public void drawTris(int x0, int y0, int x1, int y1, int x2, int y2, int left, int top)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			trisBufferXY.position(0);
			// Positions are multiplied by BufferUtils.FIXED to match the GL_FIXED type given to
			// glVertexPointer.
			trisBufferXY.put(x0 * BufferUtils.FIXED);
			trisBufferXY.put(y0 * BufferUtils.FIXED);
			trisBufferXY.put(x1 * BufferUtils.FIXED);
			trisBufferXY.put(y1 * BufferUtils.FIXED);
			trisBufferXY.put(x2 * BufferUtils.FIXED);
			trisBufferXY.put(y2 * BufferUtils.FIXED);
			// Rewind, because GL reads from the buffer's current position, which after the puts is
			// at the end.
			trisBufferXY.position(0);
			
			// After negation, each texture point is rect origin + vertex + original offset. For
			// example, left 10, x0 5 and rect.left 100 sample atlas x 115.
			left = -left;
			top = -top;
			
			AtlasSurface atlas = node.atlas;
			
			trisBufferUV.position(0);
			trisBufferUV.put(atlas.toU(node.rect.left + (x0 - left)));
			trisBufferUV.put(atlas.toV(node.rect.top + (y0 - top)));
			trisBufferUV.put(atlas.toU(node.rect.left + (x1 - left)));
			trisBufferUV.put(atlas.toV(node.rect.top + (y1 - top)));
			trisBufferUV.put(atlas.toU(node.rect.left + (x2 - left)));
			trisBufferUV.put(atlas.toV(node.rect.top + (y2 - top)));
			trisBufferUV.position(0);

			node.atlas.select();
			GL10 gl10 = RendererOpenGL.getGl10();
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, trisBufferXY);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, trisBufferUV);
			// Three vertices in a strip make a single triangle.
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 3);
		}
	}
	
	@Override
	public void drawXY(int x, int y)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();
			IntBuffer vtXY = RendererOpenGL.vertexes;

			// Writes the quad into the renderer's shared vertex buffer, which other draws refill
			// on each call.
			BufferUtils.setBuffer(vtXY, x, y, width, height);

			node.atlas.select();
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtXY);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		}
	}
	
	@Override
	public void drawXYA(int x, int y, float a)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();

			node.atlas.select();

			// Push/pop keeps the translate and rotate from affecting later draws.
			gl10.glPushMatrix();
			gl10.glTranslatef(x, y, 0);
			// glRotatef takes degrees, so the radian angle is multiplied by 180/π; for example, a
			// = 1.5708 turns about 90°.
			gl10.glRotatef(a * 57.29578f, 0, 0, 1);
			// Translating to (x, y) and then drawing vtCenter puts the layer's centre point at (x,
			// y) and makes it the pivot.
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtCenter);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glPopMatrix();
		}
	}
	
	@Override
	public void drawXYAZ(int x, int y, float a, float z)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();

			node.atlas.select();

			gl10.glPushMatrix();
			gl10.glTranslatef(x, y, 0);
			gl10.glRotatef(a * 57.29578f, 0, 0, 1);
			// Uniform scale about the centre; z = 2 doubles the drawn size.
			gl10.glScalef(z, z, z);
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtCenter);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glPopMatrix();
		}
	}
	
	@Override
	public void drawXYAZB(int x, int y, float a, float z, float b)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();

			node.atlas.select();

			gl10.glPushMatrix();
			gl10.glTranslatef(x, y, 0);
			gl10.glRotatef(a * 57.29578f, 0, 0, 1);
			gl10.glScalef(z, z, z);
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtCenter);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			// MODULATE multiplies each texel by the current colour, so b = 0.5 halves the image's
			// alpha.
			gl10.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
			gl10.glColor4f(1, 1, 1, b);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			// Reset to opaque white so later draws are not faded.
			gl10.glColor4f(1, 1, 1, 1);
			gl10.glPopMatrix();
		}
	}
	
	@Override
	public void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float aa)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();

			node.atlas.select();

			gl10.glPushMatrix();
			gl10.glTranslatef(x, y, 0);
			gl10.glRotatef(a * 57.29578f, 0, 0, 1);
			gl10.glScalef(z, z, z);
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtCenter);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glColor4f(r, g, b, aa);
			gl10.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glPopMatrix();
			// The colour reset can follow the pop because the current colour is not part of the
			// matrix stack.
			gl10.glColor4f(1, 1, 1, 1);
		}
	}
	
	@Override
	public void drawXYWH(int x, int y, int w, int h)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();
			IntBuffer vtXY = RendererOpenGL.vertexes;

			// The whole atlas region, via node.uv, is stretched to a w×h quad at (x, y).
			BufferUtils.setBuffer(vtXY, x, y, w, h);

			node.atlas.select();
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtXY);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		}
	}

	@Override
	public void drawXYWHB(int x, int y, int w, int h, float a)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();
			IntBuffer vtXY = RendererOpenGL.vertexes;

			BufferUtils.setBuffer(vtXY, x, y, w, h);

			node.atlas.select();
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtXY);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			// Here a is opacity, not an angle as in drawXYA.
			gl10.glColor4f(1, 1, 1, a);
			gl10.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glColor4f(1, 1, 1, 1);
		}
	}
	
	@Override
	public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a)
	{
		if (RendererOpenGL.canDraw && !freed)
		{
			realize();
			
			GL10 gl10 = RendererOpenGL.getGl10();
			IntBuffer vtXY = RendererOpenGL.vertexes;

			BufferUtils.setBuffer(vtXY, x, y, w, h);

			node.atlas.select();
			gl10.glVertexPointer(2, GL11.GL_FIXED, 0, vtXY);
			gl10.glTexCoordPointer(2, GL11.GL_FIXED, 0, node.uv);
			gl10.glColor4f(r, g, b, a);
			gl10.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
			gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glColor4f(1, 1, 1, 1);
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		// removeFromAtlas and recycleBitmap check for null, so repeating them after an explicit
		// free() does nothing more.
		free();
		
		super.finalize();
	}
	
	protected void flush()
	{
		// Acts only while an upload is pending and both the bitmap and node exist, so realize()
		// can be called on every draw.
		if (flush && bitmap != null && node != null)
		{
			// Passes 0 for a power-of-two layer and 2 otherwise; the bitmap is recycled and the
			// flag cleared, so the upload runs once per insert().
			node.flushBitmap(bitmap, pow2 ? 0 : 2);
			recycleBitmap();
			
			flush = false;
		}
	}
	
	@Override
	public void free()
	{
		// Unregisters from LayerManager by k, then drops the atlas region and the bitmap; after
		// freed is set, the draw methods skip drawing.
		LayerManager.free(k);
		removeFromAtlas();
		recycleBitmap();
		
		freed = true;
	}
	
	protected void insert()
	{
		// width, height, centerX and centerY must be set before insert(), since the region and
		// both quads are sized from them.
		if (pow2)
		{
			node = new AtlasSurface(width, height, false).insert(this);
		}
		else
		{
			node = RendererOpenGL.atlasMngr.insert(this);
		}
		
		// A null node means no region was returned; the message names the size, e.g. "Can't insert
		// layer : 64x32".
		if (node == null)
		{
			throw new RuntimeException("Can't insert layer : " + width + "x" + height);
		}

		vtTopLeft = BufferUtils.makeSquare(0, 0, getWidth(), getHeight());
		vtCenter = BufferUtils.makeSquare(-centerX, -centerY, centerX, centerY);
		
		// The upload is deferred to the next realize(). In temporal mode it happens right away.
		flush = true;
		
		if (Engine.getEngineMode() == Engine.ENGINE_MODE_TEMPORAL)
		{
			realize();
		}
	}
	
	@Override
	public void realize()
	{
		// Called by the draw methods before drawing; flush() does nothing once the upload is done.
		ensureLoading();
		flush();
	}
	
	protected void recycleBitmap()
	{
		if (bitmap != null)
		{
			// Nulling the field lets flush() and later calls see there is no bitmap left.
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	protected void removeFromAtlas()
	{
		if (node != null)
		{
			// Nulling the node keeps flush() from uploading into a released region.
			node.free();
			node = null;
		}
	}
}
