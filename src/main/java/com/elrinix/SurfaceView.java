package com.elrinix;

import android.content.Context;
import android.view.MotionEvent;

/**
 * SurfaceView forwards its creation, attachment and touch events to the
 * engine.
 */
public final class SurfaceView extends android.view.SurfaceView {
	protected SurfaceView(final Context context) {
		super(context);
		// The engine is notified only after the superclass constructor has built the view.
		Engine.onSurfaceViewCreated();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Engine.onAttachedToWindow();
	}

	@Override
    public boolean onTouchEvent(final MotionEvent event) {
		// The engine's return value decides whether the touch is consumed.
		return Engine.onTouchEvent(event);
    }
}
