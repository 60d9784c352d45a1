/*
 * Holds one rate both as a period in milliseconds and as frames per second, and each setter keeps
 * the two in step. pauseTime defaults to 500.
 */
package com.elrinix;

public final class CycleRate {
	public static final int FASTEST = 0;
	public static final int FASTER = 1;
	public static final int FAST = 2;
	public static final int SLOW = 3;
	public static final int SLOWER = 4;
	public static final int SLOWEST = 5;
	public static final int CUSTOM = -1;
	
	// Cycle time in milliseconds for each type
	private static final int[] RATES = {0, 15, 33, 41, 80, 240};

	protected int type;
	protected float fps;
	protected long time;
	protected long pauseTime;
	
	public CycleRate() {
		this.pauseTime = 500;
		setType( FASTER );
	}

	/**
	 * Overloads go by argument type: an int selects a preset, a long a period, a float a frame
	 * rate.
	 */
	public CycleRate( float rate ) {
		this.pauseTime = 500;
		setFPS( rate );
	}

	public CycleRate( int type ) {
		this.pauseTime = 500;
		setType( type );
	}

	public CycleRate( long time ) {
		this.pauseTime = 500;
		setTime( time );
	}

	public float getFPS() {
		return fps;
	}
	
	public long getPauseTime() {
		return pauseTime;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setFPS( float fps ) {
		type = CUSTOM;
		this.fps = fps;
		// The period is truncated: 60 fps gives 16 ms while fps stays 60.
		this.time = (long) ( 1000.0f / fps );
	}
	
	public void setPauseTime( long pauseTime ) {
		this.pauseTime = pauseTime;
	}

	public void setTime( long time ) {
		type = CUSTOM;
		this.time = time;
		this.fps = 1000.0f / this.time;
	}

	public void setType( int type ) {
		// Values outside the table, CUSTOM included, are ignored and leave the rate unchanged.
		// SLOW gives 41 ms, about 24.4 fps.
		if( type >= 0 && type < RATES.length ) {
			this.type = type;
			this.time = RATES[ type ];
			this.fps = 1000.0f / this.time;
		}
	}
}
