/*
 * Keeps the falling pipe pieces in a list, moving and drawing each one in turn. A piece is dropped
 * once its factor goes above 2.
 */
package com.jalreto.game.Plumber;

import java.util.ArrayList;

public class ObjectFalling {

	ArrayList<ClassPipeFalling> pipes = new ArrayList<ClassPipeFalling>();

	public ObjectFalling() {
		
	}
	
	public void addPipe(int x, int y, int index, EnumSpecialType specialType) {
		pipes.add(new ClassPipeFalling(x, y, index, specialType));
	}
	
	public void onAction() {
		for (int i = 0; i < pipes.size(); i++) {
			pipes.get(i).onAction();
			if (pipes.get(i).factor > 2) pipes.remove(i);
		}
	}

	public void onRender() {
		for (int i = 0; i < pipes.size(); i++) {
			if (pipes.get(i) != null) pipes.get(i).onRender();
		}
	}
}
