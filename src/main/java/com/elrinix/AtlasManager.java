/*
 * Keeps atlas pages, all width by height, and puts each layer on the first page with room; when
 * none has room it adds a new clamped page.
 */
package com.elrinix;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

final class AtlasManager {
	public ArrayList<AtlasSurface> atlas;
	public int width;
	public int height;

	public AtlasManager( int width, int height ) {
		atlas = new ArrayList<AtlasSurface>();
		this.width = width;
		this.height = height;
	}

	public void clear() {
		atlas.clear();
	}
	
	/**
	 * Clamps index into range: with three pages, 5 draws page 2 and negatives draw page 0; with no
	 * pages nothing is drawn.
	 */
	public void draw( GL10 gl, int index ) {
		if ( atlas.size() > 0 ) {		
			if ( index < 0 )
				index = 0;
			
			if ( index >= getSize() )
				index = getSize() - 1;

			if ( index >= 0 )
				get( index ).draw( gl );
		}
	}

	public AtlasSurface get( int index ) {
		return atlas.get( index );
	}

	public int getSize() {
		return atlas.size();
	}

	public AtlasNode insert( LayerOpenGL layer ) {
		int size = atlas.size();

		AtlasNode node;
		for( int i = 0; i < size; i++ ) {
			node = atlas.get( i ).insert( layer );
			if ( node != null )
				return node;
		}

		AtlasSurface surface = new AtlasSurface( width, height, true );
		atlas.add( surface );

		node = surface.insert( layer );
		return node;
	}
}
