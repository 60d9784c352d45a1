/*
 * Builds and runs the play screen of the pipe puzzle. The constructor picks a background and fills
 * the shared 6 by 8 grid in ScenePlay.table with pipes. Challenge mode and the arcade tutorial
 * take them from a stored level; plain arcade mode rolls them at random. It then adds water,
 * markers, texts and buttons as children. The static tables dirs, bin and via are rebuilt there
 * for other code to read. Arcade layouts are built disabled and begin with start(); challenge
 * layouts start their chrono at once and load later levels with next().
 */
package com.jalreto.game.Plumber;

import com.elrinix.AdMask;
import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.utils.MathUtils;

import java.util.ArrayList;

final class LayoutPlay extends Container {

	// Pour l'algo.
	static int[][][][] dirs;
	/**
	 * Filled in the constructor: 1 marks a chosen index triple and every other entry stays 0. With
	 * first index 2, each middle index gets three marks; with 0 or 1 it gets two.
	 */
	static int[][][] bin;
	/**
	 * Four offset pairs, one per direction index: 0 is (0,-1), 1 is (1,0), 2 is (0,1) and 3 is
	 * (-1,0).
	 */
	static int[][] via;

	// Les backgrounds
	public static int[] bgs = { K.GFX_UI_BG_01, K.GFX_UI_BG_02, K.GFX_UI_BG_03, K.GFX_UI_BG_04, K.GFX_UI_BG_05 };

	/**
	 * Fixed at construction; it picks the branch that builds the grid and what onActionProc and
	 * onRender do each frame.
	 */
	private EnumGameMode mode;
	/**
	 * Set true by the constructor and false by next(); while it is true, random arcade pipes get
	 * no special type.
	 */
	public boolean tuto;
	public int tuto_step;

	// Les objets.
	public NodeArray<NodePipe> pipes;
	public ObjectFalling objectFalling;
	public NodeWater nodeWater;
	public NodeTuto nodeTuto;
	public NodeArray<NodeStar> stars;
	public NodeWheel nodeWheel;

	public UIOvershootText overshootText;

	public Text textLeft;
	public Text textRight;
	public Text textMiddle;

	public Background background;
	public Background backgroundLayer;

	public ObjectChrono chrono;

	// Les boutons.
	public UIButton btnHint;
	public UIButton btnRetry;

	/**
	 * Zero-based arcade speed level, raised once per full minute of chrono time in onActionProc.
	 */
	private int levelArcade;

	/**
	 * Static, so it holds the level most recently loaded by any instance.
	 */
	public static ClassLevel levelGame;

	public LayoutPlay(EnumGameMode mode) {
		// Kept hidden while children are added, then shown again at the end of the constructor.
		setVisible(false);
		this.mode = mode;
		tuto = true;
		tuto_step = 0;

		// Construit la table de conversion
		dirs = new int[3][4][4][4];
		bin = new int[3][4][4];
		via = new int[4][2];

		via[0][1] = -1;
		via[1][0] = 1;
		via[2][1] = 1;
		via[3][0] = -1;

		// A 1 marks an allowed four-index combination; first index 0 and 1 get eight marks each,
		// first index 2 gets twenty-four.
		dirs[0][0][0][3] = 1;
		dirs[0][0][1][2] = 1;
		dirs[0][1][1][0] = 1;
		dirs[0][1][2][3] = 1;
		dirs[0][2][2][1] = 1;
		dirs[0][2][3][0] = 1;
		dirs[0][3][0][1] = 1;
		dirs[0][3][3][2] = 1;

		dirs[1][0][0][0] = 1;
		dirs[1][0][2][2] = 1;
		dirs[1][1][1][1] = 1;
		dirs[1][1][3][3] = 1;
		dirs[1][2][0][0] = 1;
		dirs[1][2][2][2] = 1;
		dirs[1][3][1][1] = 1;
		dirs[1][3][3][3] = 1;

		dirs[2][0][0][0] = 1;
		dirs[2][0][0][3] = 1;
		dirs[2][0][1][0] = 1;
		dirs[2][0][1][2] = 1;
		dirs[2][0][2][2] = 1;
		dirs[2][0][2][3] = 1;
		dirs[2][1][1][0] = 1;
		dirs[2][1][1][1] = 1;
		dirs[2][1][2][1] = 1;
		dirs[2][1][2][3] = 1;
		dirs[2][1][3][0] = 1;
		dirs[2][1][3][3] = 1;
		dirs[2][2][0][0] = 1;
		dirs[2][2][0][1] = 1;
		dirs[2][2][2][1] = 1;
		dirs[2][2][2][2] = 1;
		dirs[2][2][3][0] = 1;
		dirs[2][2][3][2] = 1;
		dirs[2][3][0][1] = 1;
		dirs[2][3][0][3] = 1;
		dirs[2][3][1][1] = 1;
		dirs[2][3][1][2] = 1;
		dirs[2][3][3][2] = 1;
		dirs[2][3][3][3] = 1;

		bin[0][0][0] = 1;
		bin[0][0][3] = 1;
		bin[0][1][0] = 1;
		bin[0][1][1] = 1;
		bin[0][2][1] = 1;
		bin[0][2][2] = 1;
		bin[0][3][2] = 1;
		bin[0][3][3] = 1;

		bin[1][0][0] = 1;
		bin[1][0][2] = 1;
		bin[1][1][1] = 1;
		bin[1][1][3] = 1;
		bin[1][2][0] = 1;
		bin[1][2][2] = 1;
		bin[1][3][1] = 1;
		bin[1][3][3] = 1;

		bin[2][0][0] = 1;
		bin[2][0][2] = 1;
		bin[2][0][3] = 1;
		bin[2][1][0] = 1;
		bin[2][1][1] = 1;
		bin[2][1][3] = 1;
		bin[2][2][0] = 1;
		bin[2][2][1] = 1;
		bin[2][2][2] = 1;
		bin[2][3][1] = 1;
		bin[2][3][2] = 1;
		bin[2][3][3] = 1;

		// objectFalling exists only in arcade mode, and onActionProc and onRender use it only
		// there.
		if (mode == EnumGameMode.ARCADE) {
			objectFalling = new ObjectFalling();
			levelArcade = 0;
		}

		nodeWater = new NodeWater();
		pipes = new NodeArray<NodePipe>(NodePipe.class, 1000);
		textLeft = Text.create("0");
		textLeft.setStyle(App.style);

		if (mode == EnumGameMode.ARCADE)
			textRight = Text.create("0:00");
		else
			textRight = Text.create("0");

		textRight.setStyle(App.style);
		textMiddle = Text.create(Engine.getResString(R.string.level).replace("%1s", "1"));
		textMiddle.setStyle(App.style);

		nodeWheel = new NodeWheel();

		if (mode == EnumGameMode.CHALLENGE) {
			nodeWater.start(3000, 263);
		} else
			nodeWater.start(6000, 365);

		// Aléatoire du background.
		int k;
		// The first challenge level always gets bgs[4]. Otherwise Math.random() * 5 truncates to
		// an index from 0 to 4, which covers the five entries of bgs.
		if (mode == EnumGameMode.CHALLENGE && ScenePlay.pack == 0 && ScenePlay.level == 0) {
			k = 4;
		} else {
			k = (int) (Math.random() * 5);
		}

		background = Background.createFromK(bgs[k]);
		addChild(background);

		// Layer
		k = K.GFX_PLAY_OVERLAY_ARCADE;
		if (mode == EnumGameMode.CHALLENGE)
			k = K.GFX_PLAY_OVERLAY_CHALLENGE;
		backgroundLayer = Background.createFromK(k);

		addChild(backgroundLayer);

		addChild(nodeWater);

		if (mode != EnumGameMode.ARCADE) {
			pipes.clear();
			ScenePlay.table = new NodePipe[6][8];

			levelGame = ManagerLevels.getLevel(ScenePlay.pack, ScenePlay.level);

			// Cells are read row by row into table[column][row]. For example, i = 13 gives column
			// 1, row 2, placed one and two 40-unit steps from the margins.
			for (int i = 0; i < 48; i++) {
				NodePipe p = pipes.allocate();
				p.c = i % 6;
				p.r = i / 6;
				p.x = Engine.scalei(ScenePlay.MARGIN_LEFT) + p.c * Engine.scalei(40);
				p.y = Engine.scalei(ScenePlay.MARGIN_TOP) + p.r * Engine.scalei(40);
				p.t = levelGame.pipes[i][0];
				p.gogo = true;
				p.angle = levelGame.pipes[i][1];
				p.setSpecialType(levelGame.pipes[i][2]);
				p.done = false;
				ScenePlay.table[i % 6][i / 6] = p;

				// On the very first challenge level, every cell except the last one (i = 47) is
				// blocked for the tutorial.
				if ((ScenePlay.level == 0) && (ScenePlay.pack == 0)) {
					if (i == 47) {
						p.tutoBlock = false;
						continue;
					}
					p.tutoBlock = true;
					continue;
				}

			}

			ArrayList<ClassShuffle> shuf = levelGame.shuffles;
			ScenePlay.solution = shuf;
			// Each shuffle replaces the angle just loaded from the level's pipe data, and the list
			// is also kept in ScenePlay.solution.
			for (int i = 0; i < shuf.size(); i++) {
				ClassShuffle cs = shuf.get(i);
				ScenePlay.table[cs.row][cs.col].angle = cs.angle;
			}

			// Shows pack and level counted from one, so pack 0, level 2 reads "1 - 3".
			textLeft.setText(new StringBuilder().append(ScenePlay.pack + 1).append(" - ").append(ScenePlay.level + 1).toString());
			addChild(pipes);

			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 20), Engine.scalei(ScenePlay.MARGIN_TOP + 20), K.GFX_PLAY_PIPE_STRAIGHT_BLUE, (float) Math.toRadians(90)));

			// Three stars stacked at x 285; onActionProc shuts them down one by one as the water
			// step advances.
			stars = new NodeArray<NodeStar>(NodeStar.class, 100);
			stars.allocate().setXY(Engine.scalei(285), Engine.scalei(320));
			stars.allocate().setXY(Engine.scalei(285), Engine.scalei(240));
			stars.allocate().setXY(Engine.scalei(285), Engine.scalei(160));

			addChild(stars);

			addChild(nodeWater);
			addChild(nodeWheel);

			btnRetry = new UIButton(null, Engine.scalei(200), Engine.scalei(3), App.PLAY_RETRY, K.GFX_PLAY_BTN_RETRY_OFF, K.GFX_PLAY_BTN_RETRY_OFF);
			btnRetry.setEnabled(true);
			addChild(btnRetry);

			btnHint = new UIButton(null, Engine.scalei(250), Engine.scalei(3), App.PLAY_HINT, K.GFX_PLAY_BTN_HINT_OFF, K.GFX_PLAY_BTN_HINT_OFF);
			btnHint.setEnabled(true);
			addChild(btnHint);

		} else {
			pipes.clear();
			objectFalling.pipes.clear();
			int i, j;

			// With the tutorial flag set, arcade mode plays pack 0, level 0 in the existing table.
			// Only cell 18 (column 0, row 3) is left unblocked.
			if (App.showTuto) {
				levelGame = ManagerLevels.getLevel(0, 0);
				for (i = 0; i < 48; i++) {
					NodePipe p = pipes.allocate();
					p.c = i % 6;
					p.r = i / 6;
					p.x = Engine.scalei(ScenePlay.MARGIN_LEFT) + p.c * Engine.scalei(40);
					p.y = Engine.scalei(ScenePlay.MARGIN_TOP) + p.r * Engine.scalei(40);
					p.t = levelGame.pipes[i][0];
					p.gogo = true;
					p.angle = levelGame.pipes[i][1];
					p.setSpecialType(levelGame.pipes[i][2]);
					p.done = false;
					ScenePlay.table[i % 6][i / 6] = p;
					p.factorShow = 1f;

					if (i == 18)
						p.tutoBlock = false;
					else
						p.tutoBlock = true;
				}

				ArrayList<ClassShuffle> shuf2 = levelGame.shuffles;
				ScenePlay.solution = shuf2;
				for (i = 0; i < shuf2.size(); i++) {
					ClassShuffle cs = shuf2.get(i);
					ScenePlay.table[cs.row][cs.col].angle = cs.angle;
				}

			} else {

				ScenePlay.table = new NodePipe[6][8];

				// Filled column by column; each cell's type and angle come from
				// MathUtils.randomi(3).
				for (i = 0; i < 6; i++) {
					for (j = 0; j < 8; j++) {
						NodePipe p = pipes.allocate();
						p.c = i;
						p.r = j;
						p.x = Engine.scalei(ScenePlay.MARGIN_LEFT) + Engine.scalei(40) * i;
						p.y = Engine.scalei(ScenePlay.MARGIN_TOP) + Engine.scalei(40) * j;
						p.t = MathUtils.randomi(3);
						p.gogo = true;
						p.angle = MathUtils.randomi(3);
						p.done = false;
						p.factorShow = 1f;
						p.tutoBlock = false;
						// tuto is still true during construction, so no special types are rolled
						// here.
						if (!tuto)
							p.randSpecialType();
						ScenePlay.table[i][j] = p;
					}
				}
			}

			addChild(pipes);

			addChild(nodeWater);

			// Layers.
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (0 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (1 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (2 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (3 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (4 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (5 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (6 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (7 * 40) + 20), K.GFX_PLAY_EXIT));

			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (0 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (1 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (2 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (3 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (4 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (5 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (6 * 40) + 20), K.GFX_PLAY_EXIT));
			addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT - 2), Engine.scalei(ScenePlay.MARGIN_TOP + (7 * 40) + 20), K.GFX_PLAY_EXIT));

			if ((tuto) && App.showTuto) {
				nodeTuto = new NodeTuto(Engine.scalei(60), Engine.scalei(210));
				addChild(nodeTuto);
			}
			// Arcade input stays off until start() enables it.
			setEnabled(false);
		}

		// Added in every mode, at the right edge of the bottom row.
		addChild(new NodeLayer(Engine.scalei(ScenePlay.MARGIN_LEFT + (6 * 40) + 2), Engine.scalei(ScenePlay.MARGIN_TOP + (7 * 40) + 20), K.GFX_PLAY_EXIT));

		if (mode == EnumGameMode.CHALLENGE) {
			if ((ScenePlay.level == 0) && (ScenePlay.pack == 0)) {

				nodeTuto = new NodeTuto(Engine.scalei(260), Engine.scalei(370));
				addChild(nodeTuto);

			}
		}

		overshootText = new UIOvershootText();
		addChild(overshootText);

		chrono = new ObjectChrono();

		addChild(chrono);
		// Challenge timing runs from construction, while arcade timing waits for start().
		if (mode == EnumGameMode.CHALLENGE)
			chrono.start();

		setVisible(true);
	}

	/**
	 * Loads ScenePlay.pack and ScenePlay.level into a fresh table. It relies on stars, btnHint and
	 * btnRetry, which the constructor creates only outside arcade mode.
	 */
	public void next() {

		pipes.clear();

		tuto = false;
		if (nodeTuto != null) {
			nodeTuto.setVisible(false);
		}

		ScenePlay.table = new NodePipe[6][8];

		levelGame = ManagerLevels.getLevel(ScenePlay.pack, ScenePlay.level);

		for (int i = 0; i < 48; i++) {
			NodePipe p = pipes.allocate();
			p.c = i % 6;
			p.r = i / 6;
			p.x = Engine.scalei(ScenePlay.MARGIN_LEFT) + p.c * Engine.scalei(40);
			p.y = Engine.scalei(ScenePlay.MARGIN_TOP) + p.r * Engine.scalei(40);
			p.t = levelGame.pipes[i][0];
			p.gogo = true;
			p.angle = levelGame.pipes[i][1];
			p.setSpecialType(levelGame.pipes[i][2]);
			p.done = false;
			// Unlike the constructor, this also resets each pipe's water, parent and open state,
			// and sets factorShow to 0.
			p.open = false;
			p.parent = null;
			p.waterStep = -1;
			p.water = false;
			p.lt = 0;
			p.factorShow = 0;
			p.tutoBlock = false;
			ScenePlay.table[i % 6][i / 6] = p;
		}

		ArrayList<ClassShuffle> shuf = levelGame.shuffles;
		ScenePlay.solution = shuf;

		for (int i = 0; i < shuf.size(); i++) {
			ClassShuffle cs = shuf.get(i);
			ScenePlay.table[cs.row][cs.col].angle = cs.angle;
		}

		// Uses the same water settings the constructor gives challenge mode.
		nodeWater.start(3000, 263);

		textLeft.setText(new StringBuilder().append(ScenePlay.pack + 1).append(" - ").append(ScenePlay.level + 1).toString());

		chrono.start();

		// Puts all three stars back for the new level.
		stars.clear();
		stars.allocate().setXY(Engine.scalei(285), Engine.scalei(320));
		stars.allocate().setXY(Engine.scalei(285), Engine.scalei(240));
		stars.allocate().setXY(Engine.scalei(285), Engine.scalei(160));

		btnHint.setEnabled(true);
		btnRetry.setEnabled(true);
		setEnabled(true);
	}

	/**
	 * Runs each frame after the children's own actions.
	 */
	public void onActionProc() {
		super.onActionProc();

		if (mode == EnumGameMode.ARCADE) {

			textRight.setText(chrono.getTime());

			// Vitesse de jeu basé sur les secondes.
			if (chrono.getSeconds() > ((levelArcade + 1) * 60)) {
				// The threshold grows by 60 per level. At level 0, passing 60 seconds raises it to
				// 1 and shows "level 2"; the next rise comes after 120 seconds.
				levelArcade++;
				overshootText.display(Engine.getResString(R.string.level).replace("%1s", String.valueOf(levelArcade + 1)));
				textMiddle.setText(Engine.getResString(R.string.level).replace("%1s", String.valueOf(levelArcade + 1)));
				nodeWater.nextLevel();
			}
			objectFalling.onAction();
		} else if (mode == EnumGameMode.CHALLENGE) {

			// The star index is the water step minus one. The else-if chain shuts at most one star
			// per call, and the shutdown flag stops a star from being shut twice.
			if (nodeWater.getStep() == 1 && !stars.get(0).shutdown) {
				stars.get(0).shutDown();
			} else if (nodeWater.getStep() == 2 && !stars.get(1).shutdown) {
				stars.get(1).shutDown();
			} else if (nodeWater.getStep() == 3 && !stars.get(2).shutdown) {
				stars.get(2).shutDown();
			}

		}

	}

	public void onRender() {
		if (isVisible()) {
			// Children are drawn first, then the ad mask over them, and the texts last so they
			// stay on top.
			super.onRender();

			// Masque.
			AdMask.onRender();
			if (mode == EnumGameMode.ARCADE) {
				objectFalling.onRender();

				textLeft.drawXY(Engine.scalei(35), Engine.scalei(5));
				textRight.drawXY(Engine.scalei(240), Engine.scalei(5));
				// Centred by taking half the text width off half the virtual width.
				textMiddle.drawXY((int) ((Engine.getVirtualWidth() / 2) - (textMiddle.getWidth() / 2f)), Engine.scalei(5));

			} else
				textLeft.drawXY(Engine.scalei(35), Engine.scalei(10));
		}
	}

	/**
	 * Empties only the pipe pool; texts, level and chrono are left as they are.
	 */
	public void resetArcade() {
		pipes.clear();

	}

	/**
	 * Starts timing, flags the scene as started and turns on input that the arcade constructor
	 * left off.
	 */
	public void start() {
		chrono.start();
		ScenePlay.started = true;
		setEnabled(true);
	}
}
