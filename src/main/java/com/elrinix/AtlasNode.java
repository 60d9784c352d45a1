/*
 * Packs layer images into rectangles of one atlas texture with a binary tree. insert goes down to
 * a free leaf and splits it until a piece fits, then binds that leaf to the layer and fills its
 * texture coordinates. flushBitmap uploads the pixels into the bound rectangle. free releases the
 * leaf, and remove merges empty siblings back up. atlas is copied from each parent, so the owner
 * must set the root's before any child is made.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.elrinix.utils.BitmapUtils;
import com.elrinix.utils.BufferUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class AtlasNode {
	public AtlasNode childL;
	public AtlasNode childR;
	public AtlasNode parent;

	public AtlasSurface atlas;
	public AtlasRect rect;

	/**
	 * Eight fixed-point coordinates, a U,V pair per corner in the order top-left, top-right,
	 * bottom-left, bottom-right; set only while bound.
	 */
	public IntBuffer uv;
	public boolean bind;

	public AtlasNode( AtlasNode parent, int left, int top, int right, int bottom ) {
		this.rect = new AtlasRect( left, top, right, bottom );
		if ( parent != null )
			this.atlas = parent.atlas;
		this.parent = parent;
		bind = false;
	}

	private boolean isLFree() {
		return childL == null ? true : childL.isFree();
	}

	private boolean isRFree() {
		return childR == null ? true : childR.isFree();
	}

	/**
	 * select() runs first; it binds the page texture, creating it on first use, and the calls
	 * below write into it. Mode 0 replaces the whole texture image. Mode 1 blanks the node's
	 * rectangle and copies the bitmap inside the margin. Mode 2 does the same by hand and also
	 * fills the margin with edge pixels.
	 */
	public void flushBitmap( Bitmap bitmap, int mode ) {
		GL10 gl10 = RendererOpenGL.getGl10();
		atlas.select();

		if ( mode == 0 ) {
			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
		} else if ( mode == 1 ) {
			// Limpa area
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left, rect.top, rect.width, rect.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
					RendererOpenGL.atlasPixels );

			GLUtils.texSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN, rect.top + RendererOpenGL.ATLAS_MARGIN, bitmap );

		} else if ( mode == 2 ) {
			// Limpa area
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left, rect.top, rect.width, rect.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
					RendererOpenGL.atlasPixels );

			int[] pixels = BitmapUtils.extractPixels( bitmap );

			// Converte ARGB para RGBA na ordem de bytes nativa
			boolean littleEndian = BufferUtils.isLittleEndian();
			// Bitmap ints are ARGB, while GL_RGBA with GL_UNSIGNED_BYTE reads bytes R,G,B,A; on
			// little-endian hardware that is an int with red lowest and alpha highest, on
			// big-endian the reverse.
			int red, green, blue, alpha;
			for ( int i = pixels.length - 1; i >= 0; i-- ) {
				red = ( pixels[i] >> 16 ) & 0xFF;
				green = ( pixels[i] >> 8 ) & 0xFF;
				blue = ( pixels[i] ) & 0xFF;
				alpha = ( pixels[i] >> 24 ) & 0xFF;

				if ( littleEndian ) {
					pixels[i] = ( alpha << 24 ) | ( blue << 16 ) | ( green << 8 ) | red;
				} else {
					pixels[i] = ( red << 24 ) | ( green << 16 ) | ( blue << 8 ) | alpha;
				}
			}

			IntBuffer buffer = IntBuffer.wrap( pixels );
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN, rect.top + RendererOpenGL.ATLAS_MARGIN, bitmap.getWidth(), bitmap.getHeight(), GL10.GL_RGBA,
					GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			// width + 6 entries: three copies of the first pixel, the row, and three of the last,
			// so border rows also fill the corners. A 4-pixel row gives 10 entries starting 3 left
			// of the image.
			int[] temp = new int[bitmap.getWidth() + 6];

			// Borda superior
			temp[0] = pixels[0];
			temp[1] = pixels[0];
			temp[2] = pixels[0];

			for ( int i = 3; i < bitmap.getWidth() + 3; i++ )
				temp[i] = pixels[i - 3];

			temp[bitmap.getWidth() + 3] = pixels[bitmap.getWidth() - 1];
			temp[bitmap.getWidth() + 4] = pixels[bitmap.getWidth() - 1];
			temp[bitmap.getWidth() + 5] = pixels[bitmap.getWidth() - 1];

			buffer = IntBuffer.wrap( temp );
			// Repeats the top row into the three rows above. These writes reach 3 pixels past each
			// side, so they stay inside the rectangle only when ATLAS_MARGIN is at least 3.
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN - 1, bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN - 2, bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN - 3, bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );

			// Borda inferior
			temp[0] = pixels[bitmap.getWidth() * ( bitmap.getHeight() - 1 )];
			temp[1] = pixels[bitmap.getWidth() * ( bitmap.getHeight() - 1 )];
			temp[2] = pixels[bitmap.getWidth() * ( bitmap.getHeight() - 1 )];

			for ( int i = 3; i < bitmap.getWidth() + 3; i++ )
				temp[i] = pixels[bitmap.getWidth() * ( bitmap.getHeight() - 1 ) + i - 3];

			temp[bitmap.getWidth() + 3] = pixels[bitmap.getWidth() * bitmap.getHeight() - 1];
			temp[bitmap.getWidth() + 4] = pixels[bitmap.getWidth() * bitmap.getHeight() - 1];
			temp[bitmap.getWidth() + 5] = pixels[bitmap.getWidth() * bitmap.getHeight() - 1];

			buffer = IntBuffer.wrap( temp );
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN + bitmap.getHeight(), bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN + bitmap.getHeight() + 1, bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN + bitmap.getHeight() + 2, bitmap.getWidth() + 6, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );

			// Borda esquerda
			temp = new int[bitmap.getHeight()];
			// Left and right borders are single columns of height pixels, each written three times
			// outward; the rows already covered the corners.
			for ( int i = 0; i < bitmap.getHeight(); i++ )
				temp[i] = pixels[bitmap.getWidth() * i];

			buffer = IntBuffer.wrap( temp );
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 1, rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 2, rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN - 3, rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			// Borda direita
			for ( int i = 0; i < bitmap.getHeight(); i++ )
				temp[i] = pixels[bitmap.getWidth() * ( i + 1 ) - 1];

			buffer = IntBuffer.wrap( temp );
			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth(), rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth() + 1, rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
			buffer.rewind();

			gl10.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth() + 2, rect.top + RendererOpenGL.ATLAS_MARGIN, 1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );

		}
	}

	/**
	 * Only a bound non-root node is released. It drops its coordinates and asks the parent to
	 * merge; its pixels stay in the texture until a later flush blanks the area.
	 */
	public void free() {
		if ( parent != null ) {
			if ( bind ) {
				uv = null;
				bind = false;

				RendererOpenGL.getGl10();

				parent.remove( this );
			}
		}
	}

	/**
	 * Inner nodes try left, then right; a bound or too-small leaf returns null. With clamp the
	 * need grows by the margin on each side: a 30x10 layer with a margin of 4 needs 38x18.
	 */
	public AtlasNode insert( LayerOpenGL layer ) {
		AtlasNode node = null;

		if ( !isLeaf() ) {
			node = childL.insert( layer );
			if ( node == null )
				node = childR.insert( layer );
		} else {
			if ( bind )
				return null;

			int width, height;
			if ( atlas.clamp ) {
				width = layer.width + 2 * RendererOpenGL.ATLAS_MARGIN;
				height = layer.height + 2 * RendererOpenGL.ATLAS_MARGIN;
			} else {
				width = layer.width;
				height = layer.height;
			}

			int fit = rect.fit( width, height );
			if ( fit == 0 )
				return null;

			// 1 binds this leaf; any other nonzero result means the leaf is larger and gets split.
			if ( fit == 1 ) {
				bind = true;
				layer.node = this;

				uv = BufferUtils.createIntBuffer( 8 );

				int U1, V1;
				int U2, V2;

				// Insets by the margin so the corners map to the image itself, not to its padding.
				if ( atlas.clamp ) {
					U1 = atlas.toU( rect.left + RendererOpenGL.ATLAS_MARGIN );
					V1 = atlas.toV( rect.top + RendererOpenGL.ATLAS_MARGIN );
					U2 = atlas.toU( rect.right - RendererOpenGL.ATLAS_MARGIN );
					V2 = atlas.toV( rect.bottom - RendererOpenGL.ATLAS_MARGIN );
				} else {
					U1 = atlas.toU( rect.left );
					V1 = atlas.toV( rect.top );
					U2 = atlas.toU( rect.right );
					V2 = atlas.toV( rect.bottom );
				}

				uv.position( 0 );
				uv.put( U1 );
				uv.put( V1 );
				uv.put( U2 );
				uv.put( V1 );
				uv.put( U1 );
				uv.put( V2 );
				uv.put( U2 );
				uv.put( V2 );
				uv.position( 0 );
				return this;
			} else {
				// Splits along the axis with more spare room; childL gets exactly the needed width
				// or height, and the recursive insert then cuts it along the other axis. Example:
				// a 256x256 leaf needing 40x20 leaves 216 against 236, so a 256x20 strip is cut;
				// 216 against 0 then cuts 40x20 from it.
				if ( ( rect.width - width ) > ( rect.height - height ) ) {
					childL = new AtlasNode( this, rect.left, rect.top, rect.left + width, rect.bottom );
					childR = new AtlasNode( this, rect.left + width, rect.top, rect.right, rect.bottom );
				} else {
					childL = new AtlasNode( this, rect.left, rect.top, rect.right, rect.top + height );
					childR = new AtlasNode( this, rect.left, rect.top + height, rect.right, rect.bottom );
				}

				node = childL.insert( layer );
			}
		}

		return node;
	}

	/**
	 * Free means an unbound leaf; isLFree and isRFree count a missing child as free.
	 */
	public boolean isFree() {
		return ( ( childL == null ) && ( childR == null ) && ( !bind ) );
	}

	public boolean isLeaf() {
		return childL == null && childR == null;
	}

	/**
	 * When both children are free, they are dropped so this node is one free leaf again, and the
	 * parent checks in turn. The root keeps its children, since merging runs only where parent is
	 * set.
	 */
	public void remove( AtlasNode node ) {
		if ( node != null ) {
			if ( childL == node || childR == node ) {
				if ( isLFree() && isRFree() ) {
					if ( parent != null ) {
						RendererOpenGL.getGl10();

						childL = null;
						childR = null;
						parent.remove( this );
					}
				}
			}
		}
	}
}
