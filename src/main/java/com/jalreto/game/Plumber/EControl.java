/*
 * A control whose hit test maps a touch point into its own local space. It walks the parent chain
 * from the root down and inverts each Control's scale, rotation and offset before checking the
 * point against its width and height. Static helpers spread controls evenly along a row or column.
 */
package com.jalreto.game.Plumber;

import android.graphics.Matrix;

import com.elrinix.Engine;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;

public class EControl extends Control {

	@Override
	public boolean hit(int tx, int ty) {
		return hit(this, tx, ty);
	}

	public static boolean hit(Control c, int tx, int ty) {
		float[] out = new float[2];
		out[0] = tx;
		out[1] = ty;
		mapPoint(c, out);
		return out[0] >= 0 && out[0] < c.getWidth() && out[1] >= 0 && out[1] < c.getHeight();
	}

	public static void mapPoint(Node n, float[] out) {
		if (n != null) {
			// The parent is mapped first, so the outermost transform is undone before the inner
			// ones.
			mapPoint(n.getParent(), out);
			if (n instanceof Control) {
				Control c = (Control) n;
				Matrix mtrx = new Matrix();
				Matrix inv = new Matrix();
				mtrx.reset();
				mtrx.preRotate(c.getAngle(), c.getPivotX(), c.getPivotY());
				// This builds the matrix T·R·S: scale about the pivot, then rotate, then move to
				// x,y. Inverting it takes parent coordinates into local ones.
				mtrx.preScale(c.getScaleX(), c.getScaleY(), c.getPivotX(), c.getPivotY());
				mtrx.postTranslate(c.getX(), c.getY());
				mtrx.invert(inv);
				inv.mapPoints(out);
			}
		}
	}

	public static void align(float Y, Control... c) {
		float s = Engine.getVirtualWidth();
		float w = 0;
		for (Control ctrl : c)
			w += ctrl.getWidth();
		// Each control gets equal gaps on both sides. For example, on an 800-wide screen two
		// 100-wide controls give a gap of 200, placing them at x 200 and 500.
		float gap = (s - w) / (c.length + 1);
		float X = gap;
		for (Control ctrl : c) {
			ctrl.setX(X);
			ctrl.setY(Y - ctrl.getHeight() / 2);
			X += ctrl.getWidth() + gap;
		}
	}

	public static void align(float x1, float x2, float Y, Control... c) {
		float s = x2 - x1;
		float w = 0;
		for (Control ctrl : c)
			w += ctrl.getWidth();
		float gap = (s - w) / (c.length + 1);
		float X = x1 + gap;
		for (Control ctrl : c) {
			ctrl.setX(X);
			ctrl.setY(Y - ctrl.getHeight() / 2);
			X += ctrl.getWidth() + gap;
		}
	}

	public static void valign(float demiGap, float y1, float y2, Control... c) {
		float s = y2 - y1;
		float w = 0;
		for (Control ctrl : c) {
			w += ctrl.getHeight();
		}
		// demiGap sets how many gaps sit at each end. With 0 the first and last controls touch y1
		// and y2; with 1 the end gaps equal the inner ones.
		float gap = (s - w) / (c.length - 1 + (2 * demiGap));
		float Y = y1 + (demiGap * gap);

		for (Control ctrl : c) {
			ctrl.setY(Y);
			Y += ctrl.getHeight() + gap;
		}
	}
}
