/*
 * Moves a bubble sprite sideways across the screen while it bobs up and down on a cosine wave.
 * Once it passes 50 scaled units beyond either edge, it respawns with new random direction, speed,
 * height, angle, size and wave shape. setTitle fixes the start height at once, but the wider title
 * ranges for size and wave only apply from the next reset, because the constructor has already
 * called reset.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;
import com.elrinix.utils.MathUtils;

public class Bubble extends Node {

	Layer layer = LayerManager.get(K.GFX_UI_BULLE_01);
	int x, y, ystart;
	int dir, speed, amplitude;
	float angle, divisor;
	float zoom;
	boolean isTitle = false;

	public Bubble() {
		reset();
	}

	@Override
	public void onActionProc() {
		x += speed * dir;
		y = (int) (ystart + (Math.cos(x / divisor) * amplitude));
		if (x > Engine.getScreenWidth() + Engine.scalei(50) || x < Engine.scalei(-50))
			reset();
	}

	@Override
	public void onRenderProc() {
		layer.drawXYAZ(x, y, angle, zoom);
	}

	public void reset() {
		dir = ((int) (Math.random() * 2) % 2 == 0 ? 1 : -1);
		speed = (int) (Math.random() * 3) + 1;
		if (!isTitle)
			ystart = Engine.scalei((int) (Math.random() * 2) % 2 == 0 ? 207 : 307);
		if (dir == 1)
			x = Engine.scalei((int) (-(int) (Math.random() * 40)));
		else
			x = Engine.getVirtualWidth() + (Engine.scalei((int) (+(int) (Math.random() * 40))));
		angle = MathUtils.toRadian((int) (Math.random() * 360));
		// Size is a whole number over 20: up to 9/20 = 0.45 normally, or up to 19/20 = 0.95 in
		// title mode.
		zoom = ((int) (Math.random() * (isTitle ? 20 : 10))) / 20f;
		amplitude = (int) (Math.random() * (isTitle ? 60 : 25));
		divisor = (float) (Math.random() * 50 + 10);
	}

	public void setLayer(int layerId) {
		layer = LayerManager.get(layerId);
	}

	public void setTitle() {
		ystart = Engine.scalei(60);
		isTitle = true;
	}
}
