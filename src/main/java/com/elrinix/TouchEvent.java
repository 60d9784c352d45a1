package com.elrinix;

/**
 * One queued touch in virtual-screen coordinates; t is 1 for down, 2 for move and 3 for up.
 */
final class TouchEvent
{
	protected final int x, y, t;

	protected TouchEvent(int x, int y, int t)
	{
		this.x = x;
		this.y = y;
		this.t = t;
	}
}
