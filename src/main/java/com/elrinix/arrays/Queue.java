/*
 * Fixed-capacity circular FIFO whose methods all synchronize on the queue, so several threads can
 * share it. first is the read index and last is the write index, and both wrap to 0 at capacity.
 */
package com.elrinix.arrays;

public class Queue<T>
{
	private int	 size	 = 0;
	private int	 first	 = 0;
	private int	 last	 = 0;
	private int	 capacity;
	private Object[] events;

	public Queue(int capacity)
	{
		this.capacity = capacity;
		this.events = new Object[capacity];
	}
	
	public synchronized void clear()
	{
		// Resets only the counters; old references stay in the backing array.
		size = 0;
		first = last = 0;
	}
	
	public synchronized int getCapacity()
	{
		return capacity;
	}

	public synchronized int getSize()
	{
		return size;
	}
	
	public synchronized boolean isEmpty()
	{
		return size == 0;
	}	

	@SuppressWarnings("unchecked")
	public synchronized T pop()
	{
		T node = null;

		// Returns null when empty. The popped slot keeps its reference until a later push
		// overwrites it.
		if (size > 0)
		{
			node = (T) events[first];
			size--;
			first++;
			if (first >= capacity)
				first = 0;

		}
		
		return node;
	}

	public synchronized T push(T node)
	{
		T  ret = node;
		
		// When full, the node is not stored and null is returned, e.g. capacity 2 after two pushes
		// with no pop.
		if (size < capacity)
		{
			events[last] = node;
			
			size++;
			last++;
			
			if (last >= capacity)
				last = 0;

		}
		else
		{
			ret = null;
		}
		return ret;
	}
}
