package com.elrinix.utils;

/**
 * 颜色计算
 */
public final class ColorUtils
{
	/**
	 * 颜色构造结构
	 */
	public static class RGBA
	{
		/** red */
		public float r;

		/** green */
		public float g;

		/** blue */
		public float b;

		/** alpha */
		public float a;
	}

	/**
	 * 由颜色构造结构构造出颜色整数
	 * @param src
	 * @return
	 */
	public static final int compose( RGBA src )
	{
		// Channels are expected in 0..1 and truncated, so 0.5 gives 127. Out-of-range values wrap
		// through & 0xFF. From low byte to high the order is r, g, b, a, matching decompose and
		// rgba.
		return ( ( ( ( int ) ( src.a * 255 ) ) & 0xFF ) << 24 ) | ( ( ( ( int ) ( src.r * 255 ) ) & 0xFF ) << 0 ) | ( ( ( ( int ) ( src.g * 255 ) ) & 0xFF ) << 8 ) | ( ( ( ( int ) ( src.b * 255 ) ) & 0xFF ) << 16 );
	}

	/**
	 * 由颜色数字构造出颜色结构
	 * @param dst
	 * @param src
	 */
	public static final void decompose( RGBA dst, int src )
	{
		dst.r = ( ( src >> 0 ) & 0xFF ) / 255.f;
		dst.g = ( ( src >> 8 ) & 0xFF ) / 255.f;
		dst.b = ( ( src >> 16 ) & 0xFF ) / 255.f;
		dst.a = ( ( src >> 24 ) & 0xFF ) / 255.f;
	}

	/**
	 * 获取随机色
	 * @return
	 */
	public static final int getRandom( )
	{
		return rgb( MathUtils.randomi( 255 ), MathUtils.randomi( 255 ), MathUtils.randomi( 255 ) );
	}

	/**
	 * 获取颜色
	 * @param r
	 * @param g
	 * @param b
	 * @return
	 */
	public static final int rgb( int r, int g, int b )
	{
		// Alpha is always forced to 0xFF, fully opaque.
		return ( r & 0xFF ) | ( ( g & 0xFF ) << 8 ) | ( ( b & 0xFF ) << 16 ) | 0xFF000000;
	}

	/**
	 * 获取颜色
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 * @return
	 */
	public static final int rgba( int r, int g, int b, int a )
	{
		return ( r & 0xFF ) | ( ( g & 0xFF ) << 8 ) | ( ( b & 0xFF ) << 16 ) | ( ( a & 0xFF ) << 24 );
	}
}
