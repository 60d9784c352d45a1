/*
 * A stopwatch built on the device's elapsed-realtime clock, disabled until start().
 */
package com.jalreto.game.Plumber;

import android.os.SystemClock;

import com.elrinix.node.Node;

public class ObjectChrono extends Node {
	private long timeStart;
	private long t;
	private boolean started = false;
	private long tpause;
	
	public ObjectChrono() {
		super();
		setEnabled(false);
		timeStart = 0;		
	}
	
	public long getSeconds() {
		return t /1000;
	}
	
	public String getTime() {
		// Formats t as m:ss; for example, 125000 ms gives "2:05".
		return String.valueOf(t / 1000 / 60) + ":" + ((t / 1000) % 60 < 10? "0":"") + String.valueOf((t/1000) % 60);
	}
	
	@Override
	public void onActionProc() {
		// Subtracting a start time that resume() has moved forward keeps paused time out of t.
		t = SystemClock.elapsedRealtime() - timeStart;
	}

	public void pause() {
		if (started) {
			tpause = SystemClock.elapsedRealtime();
			setEnabled(false);
		}
	}

	public void resume() {
		if (started) {
			// Shifts the start forward by the paused span, so the elapsed time continues from
			// where pause() left it.
			timeStart += SystemClock.elapsedRealtime() - tpause;
			setEnabled(true);
		}
	}

	public void start() {
		started = true;
		tpause = 0;
		timeStart = SystemClock.elapsedRealtime();
		setEnabled(true);
	}
}
