/*
 * Holds a level's pipe grid together with its list of shuffle entries.
 */
package com.jalreto.game.Plumber;

import java.util.ArrayList;

public class ClassLevel {
	public int[][] pipes;
	public ArrayList<ClassShuffle> shuffles;

	public ClassLevel(int[][] pipes, ArrayList<ClassShuffle> shuffles)
	{
		this.pipes = pipes;
		this.shuffles = shuffles;
	}
}
