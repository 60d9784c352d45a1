/*
 * A node that holds an ordered list of child nodes and passes action and render calls down to
 * them. Its own onAction and onRender first run the node's hook, then walk the children in list
 * order, so later children render after earlier ones; bringToFront works by moving one child to
 * the end. Adding and removing set or clear each child's parent link, and every list change or
 * walk synchronizes on the list.
 */
package com.elrinix.node;

import java.util.ArrayList;

public class Container extends Node {

	private ArrayList<Node> children = new ArrayList<Node>();

	public void actionChildren() {
		if (children.size() > 0) {
			synchronized (children) {
				int s = children.size();
				Node c;
				for (int i = 0; i < s; i++) {
					c = children.get(i);
					if (c.enabled) c.onAction();
				}
			}
		}
	}

	public void addChild(Node node) {
		if (node != null) {
			synchronized (children) {
				// A node already in the list is added a second time rather than moved, so it would
				// then be visited twice per walk.
				children.add(node);
				node.setParent(this);
			}
		}
	}

	public void addChildAt(Node node, int index) {
		if (node != null) {
			synchronized (children) {
				// The index must be in 0 to size, or the list throws IndexOutOfBoundsException.
				children.add(index, node);
				node.setParent(this);
			}
		}
	}

	public void bringToFront(Node node) {
		if (node != null) {
			synchronized (children) {
				// A node that is not in this list is ignored, so this never adds a new child.
				if (children.contains(node)) {
					children.remove(node);
					children.add(node);
				}
			}
		}
	}

	public int childCount() {
		return(children.size());
	}

	public void clear() {
		removeAllChildren();
	}

	public Node getChild(int index) {
		return(children.get(index));
	}

	public boolean hasChild() {
		return(children.size() > 0);
	}

	@Override
	public void onAction() {
		if (enabled) {
			onActionProc();
			actionChildren();
		}
	}

	@Override
	public void onRender() {
		if (visible) {
			onRenderProc();
			renderChildren();
		}
	}

	public void removeAllChildren() {
		if (children.size() > 0) {
			synchronized (children) {
				int s = children.size();
				for (int i = 0; i < s; i++) {
					children.get(i).setParent(null);
				}
				children.clear();
			}
		}
	}

	public void removeChild(Node node) {
		if (node != null) {
			synchronized (children) {
				if (children.contains(node)) {
					children.remove(node);
					node.setParent(null);
				}
			}
		}
	}

	public void removeChildAt(int index) {
		synchronized (children) {
			// An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
			Node n = children.remove(index);
			if (n != null) {
				n.setParent(null);
			}
		}
	}

	public void renderChildren() {
		if (children.size() > 0) {
			synchronized (children) {
				int s = children.size();
				Node c;
				for (int i = 0; i < s; i++) {
					c = children.get(i);
					if (c.visible) c.onRender();
				}
			}
		}
	}

}
