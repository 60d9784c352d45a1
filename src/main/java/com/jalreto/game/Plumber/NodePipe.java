/*
 * One cell of the 6-column by 8-row pipe board held in ScenePlay.table, with pipe type t, rotation
 * angle 0-3 and grid place c,r. checkNode walks linked pipes recursively through the LayoutPlay
 * bin, dirs and via tables to colour a path and mark it done. open and openNodes carry water from
 * cell to cell, while onAction advances the entry, rotation, fall and water animations and
 * onRender draws board, water and overlay sprites from those values. Special types block flow,
 * block rotation or add a bonus overlay.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;
import com.elrinix.utils.MathUtils;

import java.util.ArrayList;

public class NodePipe extends Node {
	public int x = 0, y;
	public int t, angle, c, r;
	public boolean fall;
	public float factorFall;
	public float factorAngle = 1f, factorWater;
	private int from, to, dir;
	/**
	 * A single row of crossing water frames, used only for some crossing entry and angle pairs.
	 */
	private int[][] statesbis = new int[][] { { K.GFX_PLAY_PIPE_CROSS_WATER_BIS_1, K.GFX_PLAY_PIPE_CROSS_WATER_BIS_2, K.GFX_PLAY_PIPE_CROSS_WATER_BIS_3 },};

	/**
	 * Rows follow t (curve, straight, cross) and columns follow waterStep 0 to 2.
	 */
	private int[][] states = new int[][] {
	{ K.GFX_PLAY_PIPE_CURVE_WATER_1, K.GFX_PLAY_PIPE_CURVE_WATER_2, K.GFX_PLAY_PIPE_CURVE_WATER_3 },
			{ K.GFX_PLAY_PIPE_STRAIGHT_WATER_1, K.GFX_PLAY_PIPE_STRAIGHT_WATER_2, K.GFX_PLAY_PIPE_STRAIGHT_WATER_3 },
			{ K.GFX_PLAY_PIPE_CROSS_WATER_1, K.GFX_PLAY_PIPE_CROSS_WATER_2, K.GFX_PLAY_PIPE_CROSS_WATER_3 },

	};
	/**
	 * Mirrored water frames for the same rows; the straight row matches states.
	 */
	private int[][] statesinv = new int[][] {
	{ K.GFX_PLAY_PIPE_CURVE_WATER_1_INV, K.GFX_PLAY_PIPE_CURVE_WATER_2_INV, K.GFX_PLAY_PIPE_CURVE_WATER_3_INV },
			{ K.GFX_PLAY_PIPE_STRAIGHT_WATER_1, K.GFX_PLAY_PIPE_STRAIGHT_WATER_2, K.GFX_PLAY_PIPE_STRAIGHT_WATER_3 },
			{ K.GFX_PLAY_PIPE_CROSS_WATER_1_INV, K.GFX_PLAY_PIPE_CROSS_WATER_2_INV, K.GFX_PLAY_PIPE_CROSS_WATER_3_INV },
	};
	public ArrayList<NodePipe> nodes;
	public boolean done;
	public boolean open;
	public NodePipe parent;
	/**
	 * -1 means no water drawn; 0 to 2 pick the water frame.
	 */
	int waterStep;
	public boolean water;
	/**
	 * Colour index set by checkNode; 0 marks a cell not yet reached, which checkNode tests before
	 * recursing.
	 */
	public int lt;
	private int ystart, xstart;
	public float factorShow; 
	public EnumSpecialType specialType;
	public boolean tutoBlock;
	private Layer specialLayer;
	/**
	 * When false the cell neither passes a path on in checkNode nor draws anything.
	 */
	public boolean gogo;

	public NodePipe() {
		super();
		nodes = new ArrayList<NodePipe>();
		open = false;
		parent = null;
		waterStep = -1;
		water = false;
		// Start point up to 100 units beyond a random screen edge, from which onRender slides the
		// pipe in while factorShow is below 1.
		ystart = Engine.scalei(MathUtils.randomb() ? -(int) (Math.random() * 100d) : Engine.getVirtualHeight() + (int) (Math.random() * 100d));
		xstart = Engine.scalei(MathUtils.randomb() ? -(int) (Math.random() * 100d) : Engine.getVirtualWidth() + (int) (Math.random() * 100d));
		factorShow = 0;
		specialType = null;
		tutoBlock = false;
		gogo = true;
	}

	/**
	 * Clears nodes, then, only if bin accepts entry from dir at this angle, takes the colour and
	 * recurses through each exit mdir into neighbours whose lt is still 0; skipping coloured cells
	 * stops the recursion from looping. A MALUS_BLOCK cell takes the colour but lets nothing out.
	 */
	public void checkNode(int dir, int color) {
		nodes.clear();
		if (t >= 0 && angle >= 0 && dir >= 0 && gogo && LayoutPlay.bin[t][dir][angle] == 1) {
			lt = color;
			for (int mdir = 0; mdir < 4; mdir++) {
				if (LayoutPlay.dirs[t][angle][dir][mdir] == 1 && specialType != EnumSpecialType.MALUS_BLOCK) {
					int newc = (c + LayoutPlay.via[mdir][0]);
					int newr = (r + LayoutPlay.via[mdir][1]);
					if (newc >= 0 && newc < 6 && newr >= 0 && newr < 8) {
						final NodePipe nodep = ScenePlay.table[newc][newr];
						if (nodep.lt == 0) {
							nodep.parent = this;
							nodes.add(nodep);
							nodep.checkNode(mdir, color);
						}
					} else if (newc < 0 && color == 2) {
						done = true;
					} else if (newc >= 6 && color == 1) {
						done = true;
					}
				}
			}
		}
	}

	public void close() {
		// Resetting water to false and waterStep to -1 is what lets open() start filling this cell
		// again.
		water = false;
		waterStep = -1;
		factorWater = 0;
	}

	public void fall(int ys, int ye) {
		factorFall = 0;
		from = ys;
		to = ye;
		fall = true;
		this.setVisible(true);
	}

	public boolean hit(int px, int py) {
		// Taps count only once rotation has finished (factorAngle exactly 1), inside a 40-unit
		// scaled square from x,y.
		return (factorAngle == 1.0f && px >= x && py >= y && px < x + Engine.scalei(40) && py < y + Engine.scalei(40));
	}

	@Override
	public void onAction() {
		super.onAction();
		// At 0.01 per frame the entry takes about 100 frames; afterwards the tutorial arrows are
		// shown if the layout is in tutorial mode.
		if (factorShow < 1) {
			factorShow += 0.01f;
		}else {
			factorShow = 1;
			if (ScenePlay.layoutPlay.tuto) {
				if (ScenePlay.layoutPlay.nodeTuto != null) {
					if (!ScenePlay.layoutPlay.nodeTuto.isVisible()) {
						ScenePlay.layoutPlay.nodeTuto.setVisible(true);
					}
				}
			}
		}
		if (enabled) {

			if (factorAngle < 1f) {
				// At 0.06 per frame a quarter turn animates over about 17 frames.
				factorAngle += 0.06f;
			} else {
				factorAngle = 1f;
			}

			if (fall) {
				// At 0.05 per frame a fall lasts about 20 frames, and the check below snaps y to
				// the exact target.
				factorFall += 0.05f;
				y = (int) MathUtils.lerpAccelerate(from, to, factorFall);
			}
			if (factorFall >= 1.0f) {
				fall = false;
				y = to;
			}
			if (water) {
				// At 0.8 per frame waterStep becomes 1 around the third frame, 2 around the sixth,
				// and the water passes on around the eighth.
				factorWater += 0.8f;
			}

			if (factorWater > 2.0f) {
				waterStep = 1;

			}
			if (factorWater > 4.0f) {
				waterStep = 2;
			}

			// After passing on, water turns false but waterStep stays 2, so the full frame keeps
			// drawing and open() ignores further calls.
			if (factorWater > 6.0f && water) {
				openNodes(dir);
				factorWater = 0;
				water = false;
			}
		}
	}

	@Override
	public void onRender() {
		// A falling pipe is not drawn on the frame where factorFall is still 0, before onAction
		// has moved y.
		if ((!fall || factorFall != 0f)) {
			Layer l = null;
			if (gogo) {
				// layer board
				if (specialType == EnumSpecialType.MALUS_BLOCK) {
					// colors holds groups of three sprites indexed by t: t+9 for blocked, t+6 for
					// done, else t+lt*3, so a straight pipe (t=1) with colour 2 uses index 7.
					l = ScenePlay.colors.get(t + 9);
				} else if (done) {
					l = ScenePlay.colors.get(t + 6);
				} else {
					if (t + lt * 3 > -1) {
						l = ScenePlay.colors.get(t + lt * 3);
					}
				}
				if (l != null) {
					if (factorShow < 1) {
						// During entry the angle runs from four quarter turns back, a full spin,
						// with overshoot; the 20 offset centres the sprite in its 40-unit cell.
						l.drawXYA((int) MathUtils.lerpOvershoot(xstart, x+Engine.scalei(20), factorShow), (int) MathUtils.lerpOvershoot(ystart, y+Engine.scalei(20), factorShow),MathUtils.lerpOvershoot((float) Math.toRadians((angle-4)*90),(float)Math.toRadians(angle * 90), factorShow));
					}else {
						// After entry the sprite turns from the previous quarter turn to the
						// current one as factorAngle goes 0 to 1.
						l.drawXYA(x+Engine.scalei(20), y+Engine.scalei(20),MathUtils.lerpAccelerate((float) Math.toRadians((angle-1)*90),(float)Math.toRadians(angle * 90), factorAngle));
					}
				}
				// layer water draw
				if (waterStep > -1 && waterStep < 3) {
					if (t == 0) {
						if (dir == 0) {
							if (angle == 0) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
							} else if (angle == 3) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
							}
						} else if (dir == 1) {
							if (angle == 0) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(-90));
							} else if (angle == 1) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(90));
							}
						} else if (dir == 2) {
							if (angle == 1) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
							} else if (angle == 2) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
							}
						} else if (dir == 3) {
							if (angle == 2) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(90));
							} else if (angle == 3) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(-90));
							}
						}
					} else if (t == 1) {
						if (dir == 0) {
							LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
						} else if (dir == 1) {
							LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(90));
						} else if (dir == 2) {
							LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
						} else if (dir == 3) {
							LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(-90));
						}
					} else if (t == 2) {
						if (dir == 0) {
							if (angle == 0) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
							} else if (angle == 2) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
							} else if (angle == 3) {
								LayerManager.get(statesbis[0][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(-90));
							}
						} else if (dir == 1) {
							if (angle == 0) {
								LayerManager.get(statesbis[0][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), 0f);
							} else if (angle == 1) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(90));
							} else if (angle == 3) {
								LayerManager.get(statesbis[0][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(+90));
							}
						} else if (dir == 2) {
							if (angle == 0) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
							} else if (angle == 1) {
								LayerManager.get(statesbis[0][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(90));
							} else if (angle == 2) {
								LayerManager.get(states[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
							}

						} else if (dir == 3) {
							if (angle == 1) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(-90));
							} else if (angle == 2) {
								LayerManager.get(statesbis[0][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(180));
							} else if (angle == 3) {
								LayerManager.get(statesinv[t][waterStep]).drawXYA(x+Engine.scalei(20), y+Engine.scalei(20), (float) Math.toRadians(+90));
							}
						}
					}
				}
				// The overlay is drawn only while a special type is set, offset 10 units into the
				// cell.
				if (specialType != null){
					if(specialLayer!=null){
						specialLayer.drawXY(x+Engine.scalei(10), y+Engine.scalei(10));
					}
				}
			}
		}
	}

	public void open(int mdir) {

		// Filling starts only on an idle cell whose bin table accepts entry from mdir at the
		// current angle; dir is kept for drawing and for openNodes.
		if (!water && waterStep == -1) {
			if (LayoutPlay.bin[t][mdir][angle] == 1) {
				water = true;
				waterStep = 0;
				factorWater = 0;
				this.dir = mdir;
			}

		}
	}

	public void openNodes(int dir) {
		// Each exit of this cell for the entry dir marks it done and offers water to the
		// neighbour, except a MALUS_BLOCK one; exits off the board are ignored.
		for (int mdir = 0; mdir < 4; mdir++) {
			if (LayoutPlay.dirs[t][angle][dir][mdir] == 1) {
				done = true;
				int newc = (c + LayoutPlay.via[mdir][0]);
				int newr = (r + LayoutPlay.via[mdir][1]);
				if (newc >= 0 && newc < 6 && newr >= 0 && newr < 8) {
					final NodePipe nodep = ScenePlay.table[newc][newr];
					if (nodep.specialType!=EnumSpecialType.MALUS_BLOCK) {
						nodep.open(mdir);
					}
				}
			}
		}
	}

	public void processDone() {
		// Walks the parent links set by checkNode, marking every ancestor done but not this cell.
		NodePipe parent = this;
		while ((parent = parent.parent) != null) {
			parent.done = true;
		}
	}

	public void randSpecialType(){
		// A 1 in 10 chance (the value 1 out of 0-9) picks a uniformly random special type;
		// otherwise the current specialType is kept.
		if((int)(Math.random()*10d)==1){
			specialType = EnumSpecialType.values()[(int)(Math.random()*EnumSpecialType.values().length)];
		}
		if(specialType!=null){
			switch (specialType) {
			case BONUS_EMPTY:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_VIDANGE);
				break;
			case BONUS_X2:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X2);
				break;
			case BONUS_X4:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X4);
				break;
			case MALUS_BLOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_BLOCK);
				break;
			case MALUS_LOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_LOCK);
				break;
			}
		}
	}
	
	public void rotate(){
		// A MALUS_LOCK cell neither turns nor plays the sound; others advance one quarter turn,
		// wrapping 3 to 0, and restart the turn animation.
		if(specialType==null||specialType!=EnumSpecialType.MALUS_LOCK){
			App.sndSlide.play();
			factorAngle = 0.0f;
			angle = (angle + 1) % 4;
		}
	}

	public void setAngle(int angle) {
		// Restarts the turn animation with no sound and no lock check.
		this.factorAngle = 0f;
		this.angle = angle;
	}
	
	public void setSpecialType(EnumSpecialType type){
		specialType = type;
		if(specialType!=null){
			switch (specialType) {
			case BONUS_EMPTY:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_VIDANGE);
				break;
			case BONUS_X2:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X2);
				break;
			case BONUS_X4:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X4);
				break;
			case MALUS_BLOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_BLOCK);
				break;
			case MALUS_LOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_LOCK);
				break;
			}
		}
	}
	
	public void setSpecialType(int type){
		// The int indexes EnumSpecialType.values() in declaration order; a negative value clears
		// the type, and the old overlay is then left unused because onRender needs a type.
		if(type>=0){
			specialType = EnumSpecialType.values()[type];	
		}else {
			specialType = null;
		}
		if(specialType!=null){
			switch (specialType) {
			case BONUS_EMPTY:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_VIDANGE);
				break;
			case BONUS_X2:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X2);
				break;
			case BONUS_X4:
				specialLayer = LayerManager.get(K.GFX_PLAY_BONUS_X4);
				break;
			case MALUS_BLOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_BLOCK);
				break;
			case MALUS_LOCK:
				specialLayer = LayerManager.get(K.GFX_PLAY_MALUS_LOCK);
				break;
			}
		}
	}
}
