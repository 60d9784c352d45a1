/*
 * A RelativeLayout whose children are positioned by their left and top margins, which its
 * LayoutParams exposes as position accessors. The layout paints a half-transparent yellow
 * background.
 */
package com.elrinix;

import android.content.Context;
import android.widget.RelativeLayout;

public final class GameLayout extends RelativeLayout {

	public static final class LayoutParams extends RelativeLayout.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public int getLeft() {
			return leftMargin;
		}

		public int getTop() {
			return topMargin;
		}

		public void setLeft(int left) {
			leftMargin = left;
		}

		public void setTop(int top) {
			topMargin = top;
		}
	}

	public GameLayout(Context context) {
		super(context);
		setBackgroundColor(0x80FFFF00);
	}

}
