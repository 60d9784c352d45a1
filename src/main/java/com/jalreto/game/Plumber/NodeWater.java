/*
 * Animates a tank of water as a column whose height follows a timer counting up toward max,
 * multiplied by a per-level rate. start() must run first, because it sets mult to 1 and a zero
 * mult would freeze the fill. empty() drains the tank part way over many frames, and emptyFull()
 * switches to draining it down to zero. Above 90 percent in arcade mode the column flashes red.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Container;
import com.elrinix.utils.MathUtils;

public class NodeWater extends Container {
	public int height = 0;
	public int maxHeight;
	public int max;
	public int timer;
	
	private Layer layer = LayerManager.get(K.GFX_PLAY_WATER);
	private Layer layerRed = LayerManager.get(K.GFX_PLAY_WATERRED);
	public boolean empty = false;
	

	private NodeArray<NodeBubble> bubbles = new NodeArray<NodeBubble>(NodeBubble.class, 300);

	public int progress;
	private float mult;
	private float factorEmpty;
	private int maxEmpty;
	public int initialTimer;
	private boolean soundPlayed;

	public NodeWater() {
		
		for (int i = 0 ; i < 10 ; i++) {
			NodeBubble b = bubbles.allocate();
			b.x = Engine.scalei((int) (Math.random() * 100));
			b.y = Engine.scalei(200);
		} 
		this.addChild(bubbles);
		maxEmpty = 1;
		this.soundPlayed = false;
	}

	public void empty() {
		this.factorEmpty += 0.003f;
		initialTimer = timer;
	}

	public void emptyBonus() {
		maxEmpty = 4;
	}

	
	public void emptyFull(int i) {
		empty = true;
	}

	/**
	 * Progress runs from 0 to 100, so the step runs from 0 to 3; for example 66 gives 2.
	 */
	public int getStep() {
		return progress / 33;
	}


	public void nextLevel() {
		mult += 0.5f;	
	}

	@Override
	public void onActionProc() {
		if (empty == false) { 
			if (timer < max) {
				// The float sum is cast back to int, so timer 10 with mult 2.0 becomes 12.
				timer += 1 * mult;
				// For example, timer 450 with max 500 gives progress 90.
				progress = (int) (100 * ((float)timer / (float)max));
				// Warning beep once when the tank passes 90% in arcade mode
				if (progress > 90 &&  !this.soundPlayed && ScenePlay.gameMode == EnumGameMode.ARCADE) {
					App.sndBip.play();
					this.soundPlayed = true;
				} else if (progress < 90 && this.soundPlayed) {
					this.soundPlayed = false;					
				}
	
				height = Engine.scalei(maxHeight) * timer / max;
			}
			
			if (factorEmpty > 0) {
				factorEmpty += 0.003f;
				// Eases timer from its value when draining began toward 500 lower, floored at 0.
				// For example, 800 heads to 300 and 300 heads to 0.
				timer = (int) MathUtils.lerpAccelerate(initialTimer, (initialTimer - 500) > 0 ? (initialTimer - 500): 0, factorEmpty);
				if (timer< 0) timer = 0;
				// At 0.003 per frame, the drain lasts about 333 frames at the usual limit of 1, or
				// about 1333 frames with the bonus limit of 4.
				if (factorEmpty >= maxEmpty) {
					factorEmpty = 0f;
					maxEmpty =1;
				}
			}
		} else {
				if (height > 0) {
						timer--;
						height = Engine.scalei(maxHeight) * timer / max;
				}
		}
		
		
		
	}
	
	@Override
	public void onRenderProc() {
		if (progress > 90 && ScenePlay.gameMode == EnumGameMode.ARCADE) {
			// Switching sprite on each change of progress parity makes the column flash while it
			// fills.
			if (progress % 2 == 0) {
				layer.drawXYWH(Engine.scalei(283), Engine.scalei(418) - height, Engine.scalei(32), height);
			} else {
				layerRed.drawXYWH(Engine.scalei(283), Engine.scalei(418) - height, Engine.scalei(32), height);
			}
		}
		else {
			layer.drawXYWH(Engine.scalei(283), Engine.scalei(418) - height, Engine.scalei(32), height);
		}
		super.onRenderProc();
	}

	public void start(int timer, int maxHeight) {
		this.height = 0;
		this.timer = 0;
		this.empty = false;
		this.max = timer;
		this.maxHeight = maxHeight;
		factorEmpty = 0;
		progress = 0;
		mult = 1;
		this.setEnabled(true);
		
	}

}
