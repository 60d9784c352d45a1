/*
 * One atlas page: a texture of width by height plus the root of the tree that packs layers into
 * it. The texture is made lazily on the first select(). clamp sets the wrap mode here and also
 * whether AtlasNode pads each image with a margin.
 */
package com.elrinix;

import com.elrinix.utils.BufferUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class AtlasSurface {
	protected int width;
	protected int height;
	protected AtlasNode root;
	protected int handle;
	protected boolean clamp;
	protected boolean flush;
	
	public AtlasSurface( int width, int height, boolean clamp ) {
		this.root = new AtlasNode( null, 0, 0, width, height );
		this.root.atlas = this;
		this.clamp = clamp;
		this.width = width;
		this.height = height;
		this.flush = true;
	}

	/**
	 * Shows the whole page stretched over the virtual screen as one quad, with an identity
	 * modelview.
	 */
	public void draw( GL10 gl ) {
		IntBuffer vertices = BufferUtils.makeSquare( 0, 0, Engine.getVirtualWidth(), Engine.getVirtualHeight() );
		IntBuffer uv = BufferUtils.makeSquare( 0, 0, 1, 1 );

		select();

		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();

		gl.glVertexPointer( 2, GL10.GL_FIXED, 0, vertices );
		gl.glTexCoordPointer( 2, GL10.GL_FIXED, 0, uv );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
	}
	
	public AtlasNode insert( LayerOpenGL layer ) {
		return root.insert( layer );
	}
	
	/**
	 * While flush is set, creates a handle and sets linear filtering. It uses REPLACE mode, so
	 * texture colors ignore vertex color, and allocates storage with null data. Every call then
	 * binds handle.
	 */
	public void select() {
		if ( flush ) {
			GL10 gl10 = RendererOpenGL.getGl10();
			
			handle = RendererOpenGL.createTextureHandle();
			gl10.glEnable( GL10.GL_TEXTURE_2D );
			gl10.glBindTexture( GL10.GL_TEXTURE_2D, handle );
			gl10.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
			gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );

			if ( clamp ) {
				gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
				gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );
			} else {
				gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT );
				gl10.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT );
			}
			
			gl10.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null );
			flush = false;
		}

		RendererOpenGL.bindTexture( handle );
	}
	
	/**
	 * Maps a pixel position to fixed-point texture space: x equal to width gives FIXED, and
	 * width/4 gives a quarter of it.
	 */
	public int toU( float x ) {
		return (int) ( BufferUtils.FIXED / (float) width * x );
	}
	
	public int toV( float y ) {
		return (int) ( BufferUtils.FIXED / (float) height * y );
	}
}
