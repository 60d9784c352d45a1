package com.elrinix.utils;

import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.IScalable;
import com.elrinix.interfaces.ISizeable;

/**
 * 节点计算工具类
 */
public final class NodeUtils
{
	/**
	 * 检查是否有简单转换
	 * @param node
	 * @return
	 */
	public static final <T extends IRotable & IScalable> boolean hasTransform( T node )
	{
		// Exact float comparison: any nonzero angle or any scale other than 1 counts.
		return ( node.getAngle( ) != 0 || node.getScaleX( ) != 1.f || node.getScaleY( ) != 1.f );
	}

	/**
	 * 计算是否碰撞到了对象
	 * @param src x y坐标使用左上角坐标
	 * @param px
	 * @param py
	 * @return
	 */
	public static final <T extends ISizeable & IMoveable> boolean hitNoTransform( T src, float px, float py )
	{
		float sx = src.getX( );
		float sy = src.getY( );

		float ex = sx + src.getWidth( );
		float ey = sy + src.getHeight( );

		// Left and top edges hit, right and bottom edges do not. Zero or negative size never hits.
		return ( px >= sx && px < ex && py >= sy && py < ey );
	}

	/**
	 * 计算是否碰撞到了对象
	 * @param src x y坐标使用中点坐标
	 * @param px
	 * @param py
	 * @return
	 */
	public static final <T extends ISizeable & IMoveable> boolean hitNoTransformMid( T src, float px, float py )
	{
		// The center is moved to the top-left corner, so width 10 at x = 50 covers [45, 55).
		float sx = src.getX( ) - src.getWidth( ) / 2.f;
		float sy = src.getY( ) - src.getHeight( ) / 2.f;

		float ex = sx + src.getWidth( );
		float ey = sy + src.getHeight( );

		return ( px >= sx && px < ex && py >= sy && py < ey );
	}
}
