/*
 * A star icon drawn at a set position that, once shutDown is called, blinks and then shrinks away.
 * setXY puts it back into a steady visible state. shutDown sets factor to -0.5 and onActionProc
 * raises it by 0.01 per frame: while negative the star blinks, from 0 to 1 it shrinks from full
 * size to 0, and beyond 1 nothing is drawn.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;
import com.elrinix.utils.MathUtils;

public class NodeStar extends Node {
	
	int x, y;
	int w;
	private Layer layer;
	public boolean shutdown;
	private float factor;

	public NodeStar() {
		super();
		layer = LayerManager.get(K.GFX_PLAY_STAR_ON);
		w = layer.getWidth();
	}

	@Override
	public void onActionProc() {
		if(shutdown){	
			factor+=0.01f;
		}
		if(factor <0){
			// Visibility flips when the truncated hundredths divide by 4, as at -0.48 or -0.44, so
			// the star blinks about every four frames.
			if((int)(factor*100f) % 4 == 0){
				setVisible(!isVisible());
			}
		}else {
			setVisible(true);
		}
	}

	@Override
	public void onRenderProc() {
		if(!shutdown){
			layer.drawXY(x,y);			
		}else {
			if(factor<0){
				layer.drawXY(x,y);
			}else if(factor<=1){
				// Centred using the width for both axes, with scale falling from 1 to 0 as factor
				// goes 0 to 1.
				layer.drawXYAZ(x+w/2,y+w/2,0,MathUtils.lerpAnticipate(1,0,factor));				
			}
		}
	}

	public void setXY(int cx, int cy) {
		x = cx;
		y = cy;
		shutdown = false;
		factor = 0f;
		setEnabled(true);
		setVisible(true);
	}
	
	public void shutDown(){
		shutdown = true;
		factor=-0.5f;
	}
	
}
