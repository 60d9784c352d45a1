package com.elrinix;

import android.view.MotionEvent;

/**
 * The last raw touch, in screen pixels, as the view received it.
 */
public final class TouchScreen
{
	public static volatile float x, y;
	public static volatile int action, pointers;

	private TouchScreen()
	{
	}

	protected static void ev(MotionEvent event)
	{
		x = event.getX();
		y = event.getY();
		action = event.getActionMasked();
		pointers = event.getPointerCount();
	}
}
