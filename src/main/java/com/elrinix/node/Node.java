/*
 * Base node carrying an id, a parent link and visible and enabled flags, both flags true by
 * default. onAction and onRender check their flag and then call the empty onActionProc and
 * onRenderProc hooks. Subclasses override these hooks to add behaviour while keeping the gating.
 */
package com.elrinix.node;

import com.elrinix.interfaces.IActionnable;
import com.elrinix.interfaces.IRenderable;

public class Node implements IActionnable, IRenderable {

	protected int id;
	protected Node parent;
	protected boolean visible = true;
	protected boolean enabled = true;

	public int getId() {
		return(id);
	}

	public Node getParent() {
		return(parent);
	}

	public boolean isEnabled() {
		return(enabled);
	}

	public boolean isVisible() {
		return(visible);
	}

	@Override
	public void onAction() {
		if (enabled) onActionProc();
	}
	
	public void onActionProc() {
	
	}

	@Override
	public void onRender() {
		if (visible) onRenderProc();
	}

	public void onRenderProc() {
	
	}

	public void onReset() {
	
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
