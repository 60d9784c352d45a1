/*
 * Converts day, hour, minute and second counts to milliseconds and back. Each getter divides the
 * whole total by one unit and truncates, and getFormatTime renders mm:ss.
 */
package com.elrinix.utils;

/**
 * 时间日期工具类
 */
public final class DateTimeUtils
{
	/**
	 * 获取时间
	 * @param days
	 * @param hours
	 * @param minutes
	 * @param seconds
	 * @return
	 */
	public static final long MakeTime( int days, int hours, int minutes, int seconds )
	{
		// The long literals make every product long, so large day counts do not overflow int:
		// MakeTime(1,2,3,4) gives 93,784,000.
		return days * 24L * 60 * 60 * 1000 + hours * 60L * 60 * 1000 + minutes * 60L * 1000 + seconds * 1000L;
	}

	public static final long getDays( long time )
	{
		// Returns totals, not remainders: 90,000,000 ms gives 1 day, and getHours gives 25.
		return time / ( 24 * 60 * 60 * 1000 );
	}

	public static final long getHours( long time )
	{
		return time / ( 60 * 60 * 1000 );
	}

	public static final long getMinutes( long time )
	{
		return time / ( 60 * 1000 );
	}

	public static final long getSeconds( long time )
	{
		return time / 1000;
	}

	public static final String getFormatTime( long millis )
	{
		// Minutes do not wrap at 60, so 3,725,000 gives "62:05".
		int sec = ( int ) ( millis / 1000 );
		int seconds = sec % 60;
		int minutes = sec / 60;

		return new StringBuilder( minutes < 10 ? "0" + minutes : minutes + "" ).append( ":" ).append( seconds < 10 ? "0" + seconds : seconds + "" ).toString( );
	}

}
