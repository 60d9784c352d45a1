package com.jalreto.game.Plumber;

import android.os.SystemClock;

/**
 * Vertical speed of a drag from the touches of its last HORIZON ms, in virtual-screen points per unit of
 * time. Older touches, such as those of an earlier drag, don't count.
 */
public final class VelocityTracker {
	private static final int HORIZON = 100;
	private static final int SAMPLES = 16;

	private final float[] ys = new float[SAMPLES];
	private final long[] times = new long[SAMPLES];
	private int count, last = -1;
	private float yVelocity;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addMovement(float x, float y) {
		last = (last + 1) % SAMPLES;
		ys[last] = y;
		times[last] = SystemClock.uptimeMillis();
		if (count < SAMPLES)
			count++;
	}

	/**
	 * From the oldest touch within the horizon to the newest. units is the time, in ms, the
	 * velocity is given for: 100 gives points per 100 ms.
	 */
	public void computeCurrentVelocity(int units) {
		yVelocity = 0;
		if (count == 0)
			return;
		int first = last;
		for (int n = 1; n < count; n++) {
			int i = (last - n + SAMPLES) % SAMPLES;
			if (times[last] - times[i] > HORIZON)
				break;
			first = i;
		}
		long dt = times[last] - times[first];
		if (dt > 0) {
			yVelocity = (ys[last] - ys[first]) * units / dt;
		}
	}

	public float getYVelocity() {
		return yVelocity;
	}
}
