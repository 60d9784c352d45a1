package com.elrinix.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * buffer帮助类
 */
public final class BufferUtils
{
	/** 固定数 */
	public static final int FIXED = 0x10000;

	/**
	 * 创建浮点型buffer类
	 * @param space 元素个数
	 * @return
	 */
	public static final FloatBuffer createFloatBuffer( int space )
	{
		// 4 bytes per float; native order so values use the platform's byte layout.
		return ByteBuffer.allocateDirect( space * 4 ).order( ByteOrder.nativeOrder( ) ).asFloatBuffer( );
	}

	/**
	 * 创建int类型的buffer
	 * @param space 元素个数
	 * @return
	 */
	public static final IntBuffer createIntBuffer( int space )
	{
		return ByteBuffer.allocateDirect( space * 4 ).order( ByteOrder.nativeOrder( ) ).asIntBuffer( );
	}

	/**
	 * 创建short类型的buffer类
	 * @param space 元素个数
	 * @return
	 */
	public static final ShortBuffer createShortBuffer( int space )
	{
		return ByteBuffer.allocateDirect( space * 2 ).order( ByteOrder.nativeOrder( ) ).asShortBuffer( );
	}

	/**
	 * 检查系统的端字节数据顺序是否采用小端模式
	 * @return
	 */
	public static final boolean isLittleEndian( )
	{
		return ByteOrder.nativeOrder( ) == ByteOrder.LITTLE_ENDIAN;
	}

	/**
	 * 用于计算坐标点的整形buffer
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static final IntBuffer makeSquare( int x1, int y1, int x2, int y2 )
	{
		// 8 ints: four x,y corners at 4 bytes each, 32 bytes.
		IntBuffer buffer = ByteBuffer.allocateDirect( 4 * 8 ).order( ByteOrder.nativeOrder( ) ).asIntBuffer( );

		x1 *= FIXED;
		y1 *= FIXED;
		x2 *= FIXED;
		y2 *= FIXED;

		( ( Buffer ) buffer ).position( 0 );
		// Corners go in the order (x1,y1), (x2,y1), (x1,y2), (x2,y2), the same order both
		// setBuffer methods write.
		buffer.put( x1 );
		buffer.put( y1 );

		buffer.put( x2 );
		buffer.put( y1 );

		buffer.put( x1 );
		buffer.put( y2 );

		buffer.put( x2 );
		buffer.put( y2 );

		( ( Buffer ) buffer ).position( 0 );

		// Position was rewound to 0 so reading starts at the first corner; the limit stays at
		// capacity.
		return buffer;
	}

	/**
	 * 填充坐标buffer
	 * @param buffer
	 * @param x1
	 * @param y1
	 * @param width
	 * @param height
	 */
	public static final void setBuffer( IntBuffer buffer, float x1, float y1, float width, float height )
	{
		// Width and height are added before scaling and the cast truncates: x1 = 1.5 gives
		// (int)(1.5 * 65536) = 98304. The buffer needs room for 8 ints.
		int i1 = ( int ) ( x1 * FIXED );
		int i2 = ( int ) ( y1 * FIXED );
		int i3 = ( int ) ( ( x1 + width ) * FIXED );
		int i4 = ( int ) ( ( y1 + height ) * FIXED );

		( ( Buffer ) buffer ).position( 0 );
		buffer.put( i1 );
		buffer.put( i2 );

		buffer.put( i3 );
		buffer.put( i2 );

		buffer.put( i1 );
		buffer.put( i4 );

		buffer.put( i3 );
		buffer.put( i4 );

		( ( Buffer ) buffer ).position( 0 );
	}

	/**
	 * 填充坐标buffer
	 * @param buffer
	 * @param x1
	 * @param y1
	 * @param width
	 * @param height
	 */
	public static final void setBuffer( IntBuffer buffer, int x1, int y1, int width, int height )
	{
		( ( Buffer ) buffer ).position( 0 );

		// x1 and y1 are reassigned to their scaled values here, so later puts reuse them. Inputs
		// above about 32760 overflow int.
		buffer.put( x1 *= FIXED );
		buffer.put( y1 *= FIXED );

		buffer.put( ( x1 + width * FIXED ) );
		buffer.put( y1 );

		buffer.put( x1 );
		buffer.put( ( y1 + height * FIXED ) );

		buffer.put( ( x1 + width * FIXED ) );
		buffer.put( ( y1 + height * FIXED ) );

		( ( Buffer ) buffer ).position( 0 );
	}
}
