/*
 * A static cache of layers keyed by int. It exists only between initialize and clear or terminate,
 * and before that get returns null. get builds a missing layer through Layer.createFromK and
 * stores it, and free removes one entry.
 */
package com.elrinix;

import android.util.SparseArray;

public final class LayerManager {

	private static SparseArray<Layer> array;

	public static final void clear() {
		if (array != null) {
			array.clear();
			array = null;
		}
	}

	public static final void free(int key) {
		if (array != null) {
			Layer layer = array.get(key);
			if (layer != null) {
				array.remove(key);
				System.gc();
			}
		}
	}

	public static final Layer get(int key) {
		Layer layerDef = null;
		if (array != null) {
			layerDef = array.get(key);
			if (layerDef == null) {
				layerDef = Layer.createFromK(key);
				array.put(key, layerDef);
			}
		}
		return layerDef;
	}

	/**
	 * n is a position in key order, not a key.
	 */
	public static final Layer getAt(int n) {
		return array != null ? array.valueAt(n) : null;
	}

	public static final int getSize() {
		return array != null ? array.size() : 0;
	}

	protected static final void initialize() {
		array = new SparseArray<Layer>();
	}

	protected static final void terminate() {
		if (array != null) {
			array.clear();
			array = null;
			System.gc();
		}
	}

}
