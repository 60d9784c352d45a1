/*
 * Holds a grid column and row with a rotation angle.
 */
package com.jalreto.game.Plumber;

public class ClassShuffle {
	public int row, col, angle;

	public ClassShuffle(int col, int row, int angle) {
		this.row = row;
		this.col = col;
		this.angle = angle;
	}
}
