/*
 * Animates one pipe piece falling off the board. Each onAction adds 0.02 to factor. onRender
 * slides the piece toward a random sideways offset of up to 300 scaled units and drops it along a
 * parabola. It spins one full turn per unit of factor, which takes 50 actions.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;

public class ClassPipeFalling {
	public int x, y, type;
	public EnumSpecialType special;
	public int finalx;

	public float factor = 0f;

	public ClassPipeFalling(int x, int y, int type, EnumSpecialType special) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.special = special;

		finalx = Engine.scalei((int) (Math.random() * 600) - 300);
	}

	public void onAction() {
		factor += 0.02;
	}

	public void onRender() {
		Layer l;
		if (special == EnumSpecialType.MALUS_BLOCK)
			l = (ScenePlay.colors.get(type + 9));
		else
			l = (ScenePlay.colors.get(type + 3));
		l.drawXYA(x + Engine.scalei(20) + (int) (factor * finalx),
				y + Engine.scalei(20) + (int) (Engine.scalei(150) * factor * factor - factor * Engine.scalei(5)),
				(float) Math.toRadians(360f * factor));
	}
}
