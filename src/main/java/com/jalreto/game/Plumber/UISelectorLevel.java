/*
 * Draws a grid of 20 level tiles for one pack, with a "World N" heading above it. Each tile shows
 * its number and one image chosen through ManagerProgress: the current-level image for
 * App.maxLevel in App.maxPack, a lock for locked levels, and otherwise one of four images by star
 * count. A touch up is converted to a row and column and reported with currentPack to the
 * listener. The node registers itself as a touch listener on every action tick.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Node;
import com.elrinix.styles.TextStyleStroked;

public class UISelectorLevel extends Node implements ITouchable {
	private int _row;
	private int _col;
	private int _x;
	private int _y;
	/**
	 * Spacing unit: drawn tiles sit 1.5·_d apart horizontally and 2·_d apart vertically.
	 */
	private int _d;

	private Layer _gfxLock;
	private Layer _gfxCurrent;
	private Layer _gfxUnlock0;
	private Layer _gfxUnlock1;
	private Layer _gfxUnlock2;
	private Layer _gfxUnlock3;

	/**
	 * Pack whose tiles are drawn and reported on selection; it starts at 1 until the owning scene
	 * sets it.
	 */
	public int currentPack;
	private Text lvl;

	public Text NbCurrentWorld;

	public int getFriction() {
		return 16;
	}

	public interface OnLevelSelectListener {
		void onLevelSelect(int index, int level);
	}

	private float factor;

	private OnLevelSelectListener listener;

	private boolean hook;

	private int index;

	public UISelectorLevel(int row, int col, int x, int y, int d) {
		_row = row;
		_col = col;
		_x = x;
		_y = y;
		_d = d;
		_gfxLock = LayerManager.get(K.GFX_UI_LEVEL_LOCKED);
		_gfxCurrent = LayerManager.get(K.GFX_UI_LEVEL_CURRENT);
		_gfxUnlock0 = LayerManager.get(K.GFX_UI_LEVEL_UNLOCKED_0);
		_gfxUnlock1 = LayerManager.get(K.GFX_UI_LEVEL_UNLOCKED_1);
		_gfxUnlock2 = LayerManager.get(K.GFX_UI_LEVEL_UNLOCKED_2);
		_gfxUnlock3 = LayerManager.get(K.GFX_UI_LEVEL_UNLOCKED_3);
		currentPack = 1;
		lvl = Text.create("0", Engine.scalei(20));
		// index is still 0 at this point, so the heading initially reads "World 0"; onRenderProc
		// replaces it every frame.
		NbCurrentWorld = Text.create("World " + index, Engine.scalei(30));

		GradiantStyler style0 = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		style0.setSize(Engine.scalei(22));
		style0.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked style1 = new TextStyleStroked();
		style1.setStrokeWidth(Engine.scalei(1));
		style1.setStrokeColor(Color.rgb(154, 58, 46));
		style1.setSize(Engine.scalei(22));
		style1.setColor(Color.rgb(255, 180, 0));
		style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		TwoRenderTextStyle<TextStyleStroked, GradiantStyler> composeStyle = new TwoRenderTextStyle<TextStyleStroked, GradiantStyler>(style1, style0);

		lvl.setStyle(composeStyle);

		NbCurrentWorld.setStyle(App.style);

		this.setIndex(SceneSelectorPack.choosenPack);
	}

	@Override
	public void onAction() {
		Engine.addTouchListener(this);

		// While hook is false, factor grows by 0.1 per tick until it is no longer below 1.
		if (!this.hook) {
			if (factor < 1) {
				factor += 0.1f;
			}
		}

		super.onAction();
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		return false;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y) {
		// Column from x: the virtual width is split into _col equal slices offset by _x. For
		// example, width 800, _col 5, _x 40 and x 360 give 320 / 160 = 2. A touch slightly left of
		// _x truncates to column 0.
		int i = (x - _x) / (Engine.getVirtualWidth() / _col);

		if (i >= _col)
			i = _col - 1;

		// Row from y using the 2·_d row pitch; for example, _d 60, _y 100 and y 250 give 150 / 120
		// = 1, clamped to the last row.
		int j = (y - _y) / (_d * 2);

		if (j >= _row)
			j = _row - 1;

		// Row-major index: row 1, column 2 with 5 columns gives level 7 (0-based).
		int k = (j * _col) + i;

		// Every touch up is reported, locked level or not, and the listener decides whether the
		// level opens; a listener must be set before the first touch.
		listener.onLevelSelect(currentPack, k);

		return false;
	}

	@Override
	public void onRenderProc() {

		// The heading shows currentPack + 1, so pack 0 reads as world 1.
		NbCurrentWorld.setText(Engine.getResString(R.string.res_name_world) + " " + (currentPack + 1));

		NbCurrentWorld.drawXY((int) (Engine.getVirtualWidth() / 2 - NbCurrentWorld.getWidth() / 2.0f), Engine.scalei(5));

		// Always 20 tiles, whatever _row and _col are: tile i sits at column i % _col and row i /
		// _col.
		for (int i = 0; i < 20; i++) {
			lvl.setText("" + (i + 1));
			// Labels from 10 up (i > 8) start _d/5 into the tile instead of _d/4, leaving room for
			// the second digit.
			if (i > 8)
				lvl.drawXY(((i % _col * ((_d + (_d / 2)))) + (_x + (_d / 5))), ((i / _col * (_d * 2)) + ((_y * 2) + ((_d / 3) - Engine.scalei(21)))));
			else
				lvl.drawXY(((i % _col * ((_d + (_d / 2)))) + (_x + (_d / 4))), ((i / _col * (_d * 2)) + ((_y * 2) + ((_d / 3) - Engine.scalei(21)))));

			// The current-level check comes first, so that tile shows the current image even when
			// it is unlocked.
			if (this.currentPack == App.maxPack && i == App.maxLevel) {
				_gfxCurrent.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
			} else if (!ManagerProgress.isUnlocked(this.currentPack, i)) {
				_gfxLock.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
			} else {
				// A star count outside 0 to 3 draws no tile image, only the number.
				switch (ManagerProgress.getStars(currentPack, i)) {
				case 0:
					_gfxUnlock0.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
					break;
				case 1:
					_gfxUnlock1.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
					break;
				case 2:
					_gfxUnlock2.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
					break;
				case 3:
					_gfxUnlock3.drawXY((i % _col * ((_d + (_d / 2)))) + _x, (i / _col * (_d * 2)) + _y);
					break;
				}
			}
		}
	}

	public void setIndex(int value) {
		this.index = value;
	}

	public void setLevelSelectListener(OnLevelSelectListener value) {
		this.listener = value;
	}
}
