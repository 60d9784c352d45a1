/*
 * Relays each SurfaceHolder lifecycle callback (created, changed with format and size, destroyed)
 * to the matching static Engine handler, passing the holder and arguments unchanged; it keeps no
 * state of its own.
 */
package com.elrinix;

import android.view.SurfaceHolder;

/**
 * SurfaceCallback receives notifications about the surface changes.
 */
final class SurfaceCallback implements SurfaceHolder.Callback {
	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		Engine.onSurfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		Engine.onSurfaceDestroyed(holder);
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format,
			final int width, final int height) {
		Engine.onSurfaceChanged(holder, format, width, height);
	}
}
