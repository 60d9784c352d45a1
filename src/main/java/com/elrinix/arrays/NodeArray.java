/*
 * Fixed-capacity pool of nodes of one class, built reflectively up front, and itself a Node so it
 * can be updated and drawn like any other node. The first total slots hold the live nodes.
 * allocate hands out the next preallocated slot, and onAction runs the live nodes and then swaps
 * disabled ones past the end of the live range, so later allocate calls reuse their objects.
 * onRender draws live nodes that are both visible and enabled.
 */
package com.elrinix.arrays;

import com.elrinix.interfaces.IActionnable;
import com.elrinix.interfaces.IRenderable;
import com.elrinix.node.Node;

import java.lang.reflect.Array;

public class NodeArray<T extends Node> extends Node implements IActionnable, IRenderable
{
	private T[] array;

	private Class<T>	type;
	private int		size;
	/**
	 * Slots [0, total) are live; slots [total, size) are idle but keep their objects.
	 */
	private int		total	= 0;

	public NodeArray(Class<T> type, int size)
	{
		this.size = size;
		this.type = type;
		array = createArray(size);
		// every slot is filled up front and reused by allocate()
		for (int i = 0; i < size; i++)
			array[i] = createObject();
	}

	@SuppressWarnings("unchecked")
	private T[] createArray(int length)
	{
		try
		{
			// Array.newInstance is needed because a generic array cannot be created directly. The
			// runtime component type is type, so the unchecked cast matches.
			return (T[]) Array.newInstance(type, length);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private T createObject()
	{
		try
		{
			// The class needs a no-argument constructor; any reflective failure is rethrown
			// unchecked.
			return type.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public T allocate()
	{
		// Returns null when the pool is full, e.g. size 3 and total 3. The node is reset first
		// because it may be a recycled one.
		if (total < size)
		{
			Node o = array[total];
			o.setVisible(true);
			o.setEnabled(true);
			o.onReset();
			total++;
			return (T) o;
		}
		else
			return null;
	}

	public void clear()
	{
		// Only disables the live nodes; their objects stay in the slots for reuse.
		for (int i = 0; i < total; i++)
			array[i].setEnabled(false);
		total = 0;
	}

	public T get(int i)
	{
		// Not bounded by total, so an index at or past getSize returns an idle pooled node.
		return array[i];
	}

	public Class<T> getItemClass()
	{
		return type;
	}

	public int getSize()
	{
		return total;
	}

	public int getTotalSize()
	{
		return size;
	}

	public boolean canAllocate()
	{
		return total < size;
	}

	public boolean isFull()
	{
		return total == size;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAction()
	{
		for (int i = 0; i < total; i++)
		{
			Node o = array[i];
			if (o.isEnabled())
				o.onAction();
		}

		// move disabled nodes past the active range
		for (int i = total - 1; i >= 0; i--)
		{
			Node o = array[i];
			if (!o.isEnabled())
			{
				// Walking backward, each disabled node swaps with the last live one. E.g. total 4
				// with slot 1 disabled: total becomes 3, slot 3's node moves to slot 1, and the
				// disabled node goes to slot 3. Live order is not kept.
				total--;
				array[i] = array[total];
				array[total] = (T) o;
			}
		}
	}

	@Override
	public void onRender()
	{
		for (int i = 0; i < total; i++)
		{
			Node o = array[i];
			if (o.isVisible()&&o.isEnabled())
				o.onRender();
		}
	}
}
