/*
 * Growable counterpart of the fixed pool: allocate builds a fresh node reflectively each time,
 * resets it and appends it, with no capacity limit. onAction runs the enabled nodes and then
 * removes disabled ones from the list, so removed nodes are not reused. onRender draws the nodes
 * that are both visible and enabled.
 */
package com.elrinix.arrays;

import com.elrinix.interfaces.IActionnable;
import com.elrinix.interfaces.IRenderable;
import com.elrinix.node.Node;

import java.util.ArrayList;

public class NodeArrayDyn<T extends Node> extends Node implements IRenderable, IActionnable
{
	private ArrayList<T>	array	= new ArrayList<T>();
	private Class<T>		type;

	public NodeArrayDyn(Class<T> type)
	{
		this.type = type;
	}

	private T createObject()
	{
		try
		{
			return type.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public T allocate()
	{
		T o = createObject();
		o.setVisible(true);
		o.setEnabled(true);
		o.onReset();
		array.add(o);
		return o;
	}

	public void clear()
	{
		array.clear();
	}

	public T get(int i)
	{
		return array.get(i);
	}

	public Class<T> getItemClass()
	{
		return type;
	}

	public int getSize()
	{
		return array.size();
	}

	@Override
	public void onAction()
	{
		// The size is read once, so a node appended during another node's onAction waits until the
		// next pass.
		for (int i = 0, n = array.size(); i < n; i++)
		{
			Node o = array.get(i);
			if (o.isEnabled())
				o.onAction();
		}

		// Removing from the back keeps the indices still to be visited valid while the list
		// shrinks.
		for (int i = array.size() - 1; i >= 0; i--)
		{
			Node o = array.get(i);
			if (!o.isEnabled())
				array.remove(i);
		}
	}

	@Override
	public void onRender()
	{
		for (int i = 0, n = array.size(); i < n; i++)
		{
			Node o = array.get(i);
			if (o.isVisible()&&o.isEnabled())
				o.onRender();
		}
	}
}
