package com.elrinix.interfaces;

/**
 * A node that draws itself in the render step.
 */
public interface IRenderable {
	public void onRender();
}
