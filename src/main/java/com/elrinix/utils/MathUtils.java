package com.elrinix.utils;

import java.util.Random;

/**
 * Random numbers, angles and the easings the animations use. Each lerp goes from a (factor 0) to b
 * (factor 1); a factor outside 0..1 is held at the nearer end.
 */
public final class MathUtils
{
	private static final Random random = new Random( );

	/**
	 * Tension of the overshoot and anticipate curves, as in Android's interpolators.
	 */
	private static final float TENSION = 2.0f;

	public static final boolean isPowerOfTwo( int n )
	{
		return n > 0 && ( n & ( n - 1 ) ) == 0;
	}

	/**
	 * Starts slowly and speeds up: a + (b - a) * f * f.
	 */
	public static final float lerpAccelerate( float a, float b, float factor )
	{
		final float f = clamp( factor );
		return a + ( b - a ) * f * f;
	}

	/**
	 * Backs off past a first, then goes to b.
	 */
	public static final float lerpAnticipate( float a, float b, float factor )
	{
		final float f = clamp( factor );
		return a + ( b - a ) * f * f * ( ( TENSION + 1 ) * f - TENSION );
	}

	/**
	 * Starts fast and slows down on b.
	 */
	public static final float lerpDecelerate( float a, float b, float factor )
	{
		final float f = 1 - clamp( factor );
		return a + ( b - a ) * ( 1 - f * f );
	}

	/**
	 * Goes past b, then settles back on it.
	 */
	public static final float lerpOvershoot( float a, float b, float factor )
	{
		final float f = clamp( factor ) - 1;
		return a + ( b - a ) * ( f * f * ( ( TENSION + 1 ) * f + TENSION ) + 1 );
	}

	/**
	 * True or false, evenly.
	 */
	public static final boolean randomb( )
	{
		return random.nextBoolean( );
	}

	/**
	 * From 0 to n - 1: randomi(3) gives 0, 1 or 2.
	 */
	public static final int randomi( int n )
	{
		return random.nextInt( n );
	}

	public static final float toRadian( float degrees )
	{
		return ( float ) Math.toRadians( degrees );
	}

	private static final float clamp( float factor )
	{
		return factor < 0 ? 0 : ( factor > 1 ? 1 : factor );
	}
}
