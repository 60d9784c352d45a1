/*
 * Builds RelativeLayout parameters for the four width and height pairs; in each method suffix the
 * first letter is width and the second height, F for FILL_PARENT and W for WRAP_CONTENT.
 */
package com.elrinix.utils;

import android.widget.RelativeLayout;

/**
 * View帮助类
 */
public final class ViewUtils
{
	/**
	 * Each call returns a new instance, so a caller can change one without affecting others.
	 */
	public static final RelativeLayout.LayoutParams createLayoutParamsFF( )
	{
		return new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
	}

	public static final RelativeLayout.LayoutParams createLayoutParamsWF( )
	{
		return new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT );
	}

	public static final RelativeLayout.LayoutParams createLayoutParamsWW( )
	{
		return new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
	}

	public static final RelativeLayout.LayoutParams createLayoutParamsFW( )
	{
		return new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
	}
}
