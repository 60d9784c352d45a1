/*
 * Runs the pipe-puzzle play screen for both challenge and arcade games on a 6×8 grid of NodePipe
 * cells held in the static table. A touch rotates one pipe, then checkWin clears old trace marks
 * and traces water again from fixed cells in columns 0 and 5. onActionProc runs once per frame as
 * a state machine on mode, counting wait down frame by frame. Challenge wins go MODE_WIN,
 * MODE_OPEN, MODE_FINISH. Arcade wins go MODE_ERASE, MODE_CLEAR, MODE_FALL, MODE_FILL and then
 * back to checkWin, so new paths can chain. State is static so the static helpers can reach it,
 * and onEnter rebuilds every layout and resets the counters; overlay buttons report back through
 * onDispatchTouchDown.
 */
package com.jalreto.game.Plumber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;
import com.elrinix.utils.MathUtils;

import java.util.ArrayList;
import java.util.Date;

public class ScenePlay extends Scene implements ITouchable, UIButton.OnDispatchTouchDownListener {

	/**
	 * Values of mode; onActionProc branches on them, and touches rotate pipes only in MODE_PLAY.
	 */
	private static final int MODE_PLAY = 0;
	private static final int MODE_ERASE = 1;
	private static final int MODE_CLEAR = 2;
	private static final int MODE_FALL = 3;
	private static final int MODE_WIN = 4;
	private static final int MODE_OPEN = 5;
	private static final int MODE_PAUSE = 6;
	private static final int MODE_FINISH = 7;
	private static final int MODE_FILL = 8;
	private static final int MODE_TUTO = 9;
	public static int MARGIN_LEFT=40;
	public static int MARGIN_TOP=70;
	public static int mode;
	/**
	 * Counts each done end cell found by arcade checkWin calls since the last MODE_CLEAR or
	 * onEnter; above 2 it doubles the pending points.
	 */
	public static int combo;
	/**
	 * Set by solveLevel; while true a challenge win gives zero stars.
	 */
	public static boolean isHint;
	public static boolean started;
	public static EnumGameMode gameMode;
	/**
	 * Cells whose angles solveLevel sets back from the level data.
	 */
	public static ArrayList<ClassShuffle> solution;
	public static int level;
	public static int pack;
	/**
	 * Indexed [0..5][0..7]; in fall the second index is the vertical one, and pipes drop from y-1
	 * to y.
	 */
	static NodePipe[][] table;
	
	/**
	 * Frames left before the current mode takes its next step.
	 */
	private static int wait;
	private static LayoutWinChallenge layoutWinChallenge;
	private static LayoutGameOver layoutGameOver;
	private static LayoutPause layoutPause;

	private static LayoutTutoArcade layoutTutoArcade;
	
	
	/**
	 * Score multiplier from the last arcade clear: 1, or 2 or 4 from a bonus pipe, with later
	 * bonuses in pipe order winning.
	 */
	public static int mult;
	private static boolean endPack;
	/**
	 * Points pending from the clear in progress; added to score times mult in MODE_CLEAR, then
	 * zeroed.
	 */
	public static int s;
	/**
	 * Twelve layers in four groups of curve, straight and cross; the second and third groups use
	 * the same blue layers.
	 */
	static ArrayList<Layer> colors;
	public static LayoutPlay layoutPlay;

	/**
	 * Plain pipes removed in arcade clears, passed to the game-over panel.
	 */
	private int pipes_destroyed = 0;
	
	private static int score;
	private UIChrono start;
	private static LayoutEndPack layoutEndPack;

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		if (mode == MODE_PLAY) {
			select(x, y);
		}
		return false;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y) {

		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {

		return false;
	}

	/**
	 * The arcade game starts a trace from every cell of columns 0 and 5 and counts each done cell
	 * there. The challenge game starts only at table[0][0] and checks only [0][7] and [5][7]. mode
	 * is set to MODE_PLAY first, so only a win chooses another mode.
	 */
	private static void checkWin() {
		// Without this reset, lt, done and parent left by the last trace would mark pipes as
		// connected.
		clearPipes();

		mode = MODE_PLAY;
		boolean win = false;
		if (gameMode == EnumGameMode.ARCADE) {
			for (int i = 7; i >= 0; i--) {
				table[0][i].checkNode(1, 1);
				table[5][i].checkNode(3, 2);
			}
		} else if (gameMode == EnumGameMode.CHALLENGE) {
			table[0][0].checkNode(1, 1);
		}
		
		if (gameMode == EnumGameMode.ARCADE) {
			for (int i = 0; i < 8; i++) {
				if (table[5][i].done) {
					table[5][i].processDone();
					win = true;
					combo++;
				}
				if (table[0][i].done) {
					table[0][i].processDone();
					win = true;
					combo++;
				}
			}
		} else {
			if (table[5][7].done) {
				table[5][7].processDone();
				win = true;
			}
			if (table[0][7].done) {
				table[0][7].processDone();
				win = true;
			}
		}

		// A challenge win records progress at once and waits 20 frames before the opening
		// animation. An arcade win empties the water, stops the clock and starts the erase
		// sequence.
		if (win) {
			if (gameMode == EnumGameMode.CHALLENGE) {
				wait = 20;
				nextChallenge();
				mode = MODE_WIN;
				App.sndFlush.play();
			} else if (gameMode == EnumGameMode.ARCADE) {
				wait = 20;
				ScenePlay.layoutPlay.nodeWater.empty();
				ScenePlay.layoutPlay.chrono.pause();
				mode = MODE_ERASE;
				App.sndFlush.play();
			}

		}

	}

	/**
	 * Hands each done pipe to the falling effect and sets gogo false, which is the empty-cell mark
	 * that fall and fillGrid look for.
	 */
	private static void clearDone() {
		for (int i = 0; i < layoutPlay.pipes.getSize(); i++) {
			NodePipe p = layoutPlay.pipes.get(i);
			p.lt = 0;
			if (p.done) {
				layoutPlay.objectFalling.addPipe(p.x, p.y,p.t,p.specialType);
				p.factorFall = 0;
				p.gogo = false;
				p.done = false;
				p.specialType = null;
			}
		}

	}

	/**
	 * Resets only trace state; gogo, type and angle stay as they are.
	 */
	private static void clearPipes() {
		for (int i = 0; i < layoutPlay.pipes.getSize(); i++) {
			NodePipe p = layoutPlay.pipes.get(i);
			p.lt = 0;
			p.done = false;
			p.parent = null;
		}
	}

	/**
	 * Gravity runs over cell data, not nodes: an empty cell takes the type, angle and special type
	 * of the cell above and plays a fall animation from that cell's y. Each sweep moves things
	 * down at most one row per gap, so sweeps repeat until none moves. Example: rows 6 and 7
	 * empty, row 5 full takes two sweeps to fill row 7. Row 0 stays empty for fillGrid.
	 */
	private static void fall() {
		
		boolean ok = false;
		do {

			ok = false;
			for (int y = 7; y > 0; y--) {
				for (int x = 0; x < 6; x++) {
					if (table[x][y].gogo == false
							&& table[x][y - 1].gogo == true) {
						table[x][y].setVisible(false);
						table[x][y].t=table[x][y - 1].t;
						table[x][y].gogo=true;
						table[x][y].angle=table[x][y - 1].angle;
						table[x][y].setSpecialType(table[x][y - 1].specialType);
						table[x][y - 1].gogo=false;
						table[x][y].fall(table[x][y - 1].y, table[x][y].y);
						ok = true;
					}
				}
			}

		} while (ok);
		// Leaves 20 frames for the fall animations before the refill.
		wait = 20;
		mode = MODE_FILL;
	}

	/**
	 * Refills every empty cell with a random type from MathUtils.randomi(3), clears its special
	 * type and drops it in from above the screen. During the arcade tutorial one refilled cell
	 * gets the special type for tuto_step, and the explaining panel is shown. Otherwise a cell can
	 * get a random special type.
	 */
	private static void fillGrid() {
		if (ScenePlay.layoutPlay.nodeTuto != null)	ScenePlay.layoutPlay.removeChild(ScenePlay.layoutPlay.nodeTuto);
		boolean play_tuto = false;
		int size = 0;
		// size counts empty cells and bounds the random pick of the tutorial cell below.
		for (int i=0;i<layoutPlay.pipes.getSize();i++){
			if(layoutPlay.pipes.get(i).gogo==false){
				size++;
			}
			
		}
		for (int i=0;i<layoutPlay.pipes.getSize();i++){
			NodePipe p = layoutPlay.pipes.get(i);
			p.tutoBlock = false;
			if (p.gogo == false) {
				p.factorFall = 0;
				// During the tutorial pipes stay disabled until TUTO_OK or the back button enables
				// them again.
				if (ScenePlay.layoutPlay.tuto&&App.showTuto){
					p.setEnabled(false);
				}else{
					p.setEnabled(true);					
				}

				p.t = MathUtils.randomi(3);
				p.gogo = true;
				p.setSpecialType(null);
				
				
				
				if (App.showTuto && ScenePlay.layoutPlay.tuto ){
							// i counts over all pipes, not only empty ones, so a cell late in the
							// list is more likely to be picked; play_tuto limits this to one cell
							// per refill.
							if (App.showTuto && ScenePlay.layoutPlay.tuto && play_tuto == false&&i>(int)( Math.random() * size)){

						wait = 20;
						mode = MODE_TUTO;
						layoutPlay.overshootText.hide();
						if (ScenePlay.layoutPlay.tuto_step == 1){
							ScenePlay.layoutPlay.setEnabled(false);
							p.setSpecialType(EnumSpecialType.MALUS_LOCK);
							play_tuto=true;
							layoutTutoArcade.show(EnumSpecialType.MALUS_LOCK);
							ScenePlay.layoutPlay.chrono.pause();
						}else if (ScenePlay.layoutPlay.tuto_step == 2){
							ScenePlay.layoutPlay.setEnabled(false);
							p.setSpecialType(EnumSpecialType.BONUS_X2);
							play_tuto=true;
							ScenePlay.layoutPlay.chrono.pause();
							layoutTutoArcade.show(EnumSpecialType.BONUS_X2);
						}else if (ScenePlay.layoutPlay.tuto_step == 3){
							ScenePlay.layoutPlay.setEnabled(false);
							p.setSpecialType(EnumSpecialType.MALUS_BLOCK);
							play_tuto=true;
							ScenePlay.layoutPlay.chrono.pause();
							layoutTutoArcade.show(EnumSpecialType.MALUS_BLOCK);
						
						}else if (ScenePlay.layoutPlay.tuto_step == 4){
							ScenePlay.layoutPlay.setEnabled(false);
							p.setSpecialType(EnumSpecialType.BONUS_X4);
							play_tuto=true;
							ScenePlay.layoutPlay.chrono.pause();
							layoutTutoArcade.show(EnumSpecialType.BONUS_X4);
						
						}else if (ScenePlay.layoutPlay.tuto_step == 5){
							ScenePlay.layoutPlay.setEnabled(false);
							p.setSpecialType(EnumSpecialType.BONUS_EMPTY);
							play_tuto=true;
							ScenePlay.layoutPlay.chrono.pause();
							layoutTutoArcade.show(EnumSpecialType.BONUS_EMPTY);
							layoutTutoArcade.showNever();
							ScenePlay.layoutPlay.tuto = false;						
						}else if (ScenePlay.layoutPlay.tuto_step == 6){
							ScenePlay.layoutPlay.tuto = false;	
							App.showTuto=false;
						}
						


					}

			
		} else {

					double r = Math.random() * 10;

					// (int) r equals 1 only for r in [1,2), one chance in ten.
					if ((int) r == 1) {

						p.setSpecialType((int) (Math.random() * EnumSpecialType.values().length));
						int nb = 0;
						// The count includes p itself, so a fifth block is taken back: four blocks
						// already on the board plus p gives nb = 5.
						for (int j = 0; j < layoutPlay.pipes.getSize(); j++) {
							NodePipe ptu = layoutPlay.pipes.get(j);
							if (ptu.specialType == EnumSpecialType.MALUS_BLOCK) {
								nb++;
							}
						}
						if (p.specialType == EnumSpecialType.MALUS_BLOCK
								&& nb > 4) {
							p.setSpecialType(null);
						}
					} else {
						p.setSpecialType(null);
					}

					p.setEnabled(true);
					p.setVisible(true);

				}

				// Every refilled cell animates from a scaled -100 down to its own y.
				p.fall(Engine.scalei(-100), p.y);

			}
		}

	}

	/**
	 * Stars are 3 minus whole seconds of timer, none after a hint. For example, timer 1500 gives
	 * 3 - 1 = 2. Each pack has 20 levels: level 19 wraps to level 0 of the next pack and sets
	 * endPack.
	 */
	private static void nextChallenge() {
		ManagerProgress.addStars(pack, level,
				isHint ? 0 : (3 - layoutPlay.nodeWater.timer / 1000));
		endPack = false;
		level++;
		if (level >= 20) {
			level = 0;
			pack++;
			endPack = true;
			// Reaching a pack past App.maxPack unlocks it at level 0.
			if (pack>App.maxPack){
				App.maxPack=pack;
				App.maxLevel=level;
			}
		}
		// Inside the furthest pack, maxLevel only ever grows.
		if (pack==App.maxPack  && level>App.maxLevel){
			App.maxLevel=level;
		}
		
		Engine.track("challenge/"+pack+"/"+level);

		// Saved after the stars and the unlocked level have been updated.
		ManagerProgress.save();
	}

	/**
	 * Steps back over the advance made by nextChallenge on a win, so the following onEnter
	 * rebuilds the level just played. Example: pack 2 level 0 becomes pack 1 level 19.
	 */
	private static void retryChallenge() {
		level--;

		if (level < 0) {
			pack--;
			level = 19;
		}
	}

	/**
	 * Works only while layoutPlay is enabled. It rotates the first pipe hit that is not held by
	 * the tutorial and traces again, so one touch turns at most one pipe.
	 */
	private static void select(int x, int y) {

		if (layoutPlay.isEnabled()) {

			for (int i = 0; i < layoutPlay.pipes.getSize(); i++) {
				NodePipe p = layoutPlay.pipes.get(i);
				if (p.hit(x, y)&&p.tutoBlock==false) {
					p.rotate();
					checkWin();
					return;
				}

			}

		}

	}

	/**
	 * Builds the solved board in three passes: base angles from column 1 of the level's pipe rows,
	 * then the level's shuffles, then the cells in solution set back to their base angles. Entry i
	 * maps to table[i%6][i/6]; for example i = 13 gives table[1][2], and the last loop uses the
	 * same col*6+row form.
	 */
	public static void solveLevel() {
		layoutPlay.btnHint.setEnabled(false);
		layoutPlay.btnRetry.setEnabled(false);
		ClassLevel l = ManagerLevels.getLevel(pack, level);
		for (int i=0;i<48;i++){
			table[i%6][i/6].angle = l.pipes[i][1];
		}
		ArrayList<ClassShuffle> shuffles = l.shuffles;
		for (int i=0;i<shuffles.size();i++){
			ClassShuffle shuffle=shuffles.get(i);
			table[shuffle.row][shuffle.col].setAngle(shuffle.angle);
		}
		
		int[][] pipes = ManagerLevels.getLevel(pack, level).pipes;
		for (int i=0;i<solution.size();i++){
			ClassShuffle tmp = solution.get(i);
			table[tmp.row][tmp.col].setAngle(pipes[tmp.col*6+(tmp.row%6)][1]);
		}
		
		// Marks the win as hinted before checkWin, so nextChallenge records zero stars.
		isHint=true;
		checkWin();

	}

	/**
	 * Loads the next layout, goes back to banner ads, re-enables the challenge buttons and checks
	 * the new board once.
	 */
	public void next() {
		layoutPlay.next();
		layoutWinChallenge.hide();
		call(0);
		layoutPlay.btnHint.setEnabled(true);
		layoutPlay.btnRetry.setEnabled(true);
		mode = MODE_PLAY;

		checkWin();
	}

	@Override
	public void onActionProc() {
		super.onActionProc();
		// Registers this scene as a touch listener again on every frame.
		Engine.addTouchListener(this);

		// After the 20-frame delay, opens the last pipe, the wheel and the water; MODE_OPEN then
		// waits until pipe 0 reaches waterStep 2.
		if (mode == MODE_WIN) {
			wait--;
			if (wait <= 0) {
				layoutPlay.pipes.get(47).open(3);
				layoutPlay.nodeWheel.open();
				layoutPlay.nodeWater.emptyFull(100);
				mode = MODE_OPEN;
			}
		}
		if (mode == MODE_OPEN && layoutPlay.pipes.get(0).waterStep == 2) {
			mode = MODE_FINISH;
			layoutPlay.nodeWater.setEnabled(false);
			layoutPlay.nodeWheel.setEnabled(false);
			call(1);
			// Stars use integer division: 0 with a hint or with the water at 100, otherwise 3 -
			// timer/(max/3). Example: max 3000, timer 1500 gives 3 - 1 = 2.
			layoutWinChallenge.show(isHint?0:
						layoutPlay.nodeWater.progress >= 100 ? 0 : 3
								- (layoutPlay.nodeWater.timer / (layoutPlay.nodeWater.max / 3)), ScenePlay.layoutPlay.chrono.getTime());
			isHint=false;
			layoutPlay.btnHint.setEnabled(false);
			layoutPlay.btnRetry.setEnabled(false);
		}

		// After the delay, opens done pipes in column 5 whose bin entry for side 3 is 1. Scoring
		// waits until a column-0 pipe that is open on side 1 shows water (waterStep 2).
		if (mode == MODE_ERASE) {
			wait--;

			if (wait <= 0) {
				for (int i = 0; i < 8; i++) {
					NodePipe p = table[5][i];

					if (p.done && LayoutPlay.bin[p.t][3][p.angle] == 1) {
						p.open(3);
					}
				}
				for (int i = 0; i < 8; i++) {
					NodePipe p = table[0][i];

					if (p.gogo && LayoutPlay.bin[p.t][1][p.angle] == 1
							&& p.waterStep == 2) {
						mode = MODE_CLEAR;
						wait = 3;
						mult=1;
						for (int j = 0; j < layoutPlay.pipes.getSize(); j++) {
							NodePipe pi = layoutPlay.pipes.get(j);
							pi.close();

							// Bonus pipes score nothing. BONUS_EMPTY also drains water and marks
							// every MALUS_BLOCK pipe done, so clearDone removes them too.
							if (pi.done && pi.specialType != null) {
								if (pi.specialType==EnumSpecialType.BONUS_X2){
									mult=2;
									layoutPlay.overshootText.display("X2");
								}
								else if (pi.specialType==EnumSpecialType.BONUS_X4){
									mult=4;
									layoutPlay.overshootText.display("X4");
								}else if (pi.specialType==EnumSpecialType.BONUS_EMPTY){
									layoutPlay.nodeWater.emptyBonus();
									layoutPlay.overshootText.display(Engine.getResString(R.string.tuto_flush_title));
									for (int k = 0; k < layoutPlay.pipes.getSize(); k++) {
										if (layoutPlay.pipes.get(k).specialType==EnumSpecialType.MALUS_BLOCK){
											layoutPlay.pipes.get(k).done = true;
										}
									}
								}
								

							} else {
								if (pi.done) {
									s += 10;
									pipes_destroyed++;
								}

							}
						}
						// Example: 3 end cells and 6 plain pipes give s = 60, doubled to 120
						// before the multiplier.
						if (combo>2){
							layoutPlay.overshootText.display("COMBO");
							s *=2;
						}
						clearDone();

					}
				}

			}

		} else if (mode == MODE_CLEAR) {
			// After 3 frames the pending points are applied; for example s = 120 with mult 2 adds
			// 240. Then 50 frames pass before gravity.
			wait--;
			if (wait <= 0) {
				if (layoutPlay.tuto){
					layoutPlay.tuto_step++;
				}
				
				score += mult * s;
				layoutPlay.textLeft.setText(String.valueOf(score));
				s = 0;
				combo = 0;
				mode = MODE_FALL;
				wait = 50;
			}
		} else if (mode == MODE_FALL) {
			wait--;
			if (wait <= 0) {
				fall();
			}

		} else if (mode == MODE_FILL) {
			// The clock resumes before the refill; checkWin then lets ready-made paths on the new
			// board start another clear.
			wait--;
			if (wait <= 0) {
				layoutPlay.chrono.resume();
				fillGrid();
				checkWin();
			}
		}
		
		// Arcade game over when the water reaches 100; setting MODE_PAUSE keeps it from firing on
		// the next frames.
		if( mode!= MODE_PAUSE && gameMode == EnumGameMode.ARCADE && layoutPlay.nodeWater.progress>=100 && layoutGameOver.isVisible()==false){
			mode = MODE_PAUSE;
			layoutPlay.setEnabled(false);
			layoutGameOver.show(score, ScenePlay.layoutPlay.chrono.getTime(), pipes_destroyed);
			ManagerProgress.sendScoreArcade(score);
			Engine.track("arcade/gameover/"+score);
		}

	}
	
	@Override
	public void onBackButton() {
		if (layoutTutoArcade.isEnabled()){
			layoutTutoArcade.hide();
			layoutPlay.chrono.resume();
			layoutPlay.setEnabled(true);
			for (int i=0;i<layoutPlay.pipes.getSize();i++){
				layoutPlay.pipes.get(i).setEnabled(true);
			}
			return;
		}
		if (layoutPause.isEnabled()) {
			layoutPause.hide();
			if (start != null&&started==false) {
				start.setEnabled(true);
				start.setVisible(true);
			}
			layoutPlay.setEnabled(true);
			layoutPlay.chrono.resume();
			call(0);
			return;
		}
		
		if (layoutWinChallenge.isEnabled()){
			call(0);
			SceneSelectorLevel.currentpack = pack;
			Engine.setScene(App.sceneSelectorLevel);
			return;
		}
		if (layoutEndPack.isEnabled()){
			call(0);
			SceneSelectorLevel.currentpack = pack;
			Engine.setScene(App.sceneSelectorLevel);
			return;
		}
		if (layoutGameOver.isEnabled()){
			call(0);
			Engine.setScene(App.sceneMenu);
			return;
		}

		if (start != null) {
			start.setEnabled(false);
			start.setVisible(false);
		}
		layoutPlay.chrono.pause();
		layoutPlay.setEnabled(false);
		layoutPause.show();
		call(1);


	}
	
	@Override
	public void onEnter() {
		// Each game counts towards the rating prompt at start.
		Prefs.prefGameCount++;
		Prefs.savePreferences(Engine.getContext());

		ready = false;
		this.setVisible(false);
		this.setEnabled(false);
		mode = MODE_PAUSE;
		pipes_destroyed =0;

		clear();

		
		layoutPlay = new LayoutPlay(gameMode);
		if (gameMode==EnumGameMode.CHALLENGE){
			Engine.track("challenge/"+pack+"/"+level);
			layoutPlay.btnRetry.setTouchDownListener(this);
			layoutPlay.btnHint.setTouchDownListener(this);
		}
		addChild(layoutPlay);
		
		layoutWinChallenge = new LayoutWinChallenge(); 
		layoutWinChallenge.hide();
		layoutWinChallenge.btnNext.setTouchDownListener(this);
		layoutWinChallenge.btnRetry.setTouchDownListener(this);
		layoutWinChallenge.btnShare.setTouchDownListener(this);
		addChild(layoutWinChallenge);

		layoutGameOver = new LayoutGameOver(); 
		layoutGameOver.hide();
		layoutGameOver.btnRetry.setTouchDownListener(this);
		layoutGameOver.btnShare.setTouchDownListener(this);
		addChild(layoutGameOver);
		
		layoutPause = new LayoutPause(); 
		layoutPause.hide();
		layoutPause.btnYes.setTouchDownListener(this);
		layoutPause.btnNo.setTouchDownListener(this);
		addChild(layoutPause);
		
		layoutEndPack =new LayoutEndPack();
		layoutEndPack.btnShare.setTouchDownListener(this);
		layoutEndPack.btnNext.setTouchDownListener(this);
		layoutEndPack.hide();
		addChild(layoutEndPack);
		
		layoutTutoArcade = new LayoutTutoArcade();
		layoutTutoArcade.hide();
		layoutTutoArcade.btnOk.setTouchDownListener(this);
		layoutTutoArcade.hide();
		addChild(layoutTutoArcade);
		
		if (gameMode == EnumGameMode.ARCADE) {
			Engine.track("arcade");
			start = new UIChrono();
			addChild(start);
			start.show();
		}

		// Counters are reset before the first checkWin, so a board that already has a path is
		// scored from zero.
		mode = MODE_PLAY;
		s = 0;
		score = 0;
		combo = 0;
		endPack = false;
		checkWin();
		call(0);
		started = false;
		isHint = false;
		this.setEnabled(true);
		this.setVisible(true);
		ready = true;

	}
	
	@Override
	public void onLeave() {
		super.onLeave();
		this.setEnabled(false);
		this.setVisible(false);
	}
	
	@Override
	public void onInitialize() {
		table = new NodePipe[6][8];
		colors = new ArrayList<Layer>();
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CURVE));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_STRAIGHT));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CROSS));

		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CURVE_BLUE));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_STRAIGHT_BLUE));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CROSS_BLUE));

		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CURVE_BLUE));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_STRAIGHT_BLUE));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CROSS_BLUE));

		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CURVE_DARK));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_STRAIGHT_DARK));
		colors.add(LayerManager.get(K.GFX_PLAY_PIPE_CROSS_DARK));

		super.onInitialize();
	}

	@Override
	public void onCall(int event, Object data) {
		if (event == 0) {
			App.hideAdSquare();
			App.showAdBanner();
		} else if (event == 1) {
			App.hideAdBanner();
			App.showAdSquare();
		} else if(event == 2){
			Util.showAsk4Rate(Engine.getContext());
		} else if(event == 3){
			// A level whose solution was recorded before is solved at once. Otherwise a hint taken
			// within the last 60*60*1000 ms only shows a notice, and helpDate -1 means none was
			// taken.
			if (ManagerProgress.hasSolution(pack, level)){
				solveLevel();
			}else{
				long delay = 60*60*1000;
				if(App.helpDate != -1 && (new Date().getTime() - App.helpDate) <= delay){
					AlertDialog.Builder builder = new AlertDialog.Builder(Engine.getContext());
					builder.setMessage(Engine.getResString(R.string.ask_a_hint_24h).replace("{0}", "1"))
			    	   .setCancelable(true)
			    	   .setPositiveButton(Engine.getResString(R.string.res_ok),new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				                    dialog.cancel();
				               }
				           });
			    	AlertDialog alert = builder.create();
			    	alert.show();
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(Engine.getContext());
					builder.setMessage(Engine.getResString(R.string.ask_a_hint_warning).replace("{0}", "1").replace("(s)", ""))
			    	   .setCancelable(true)
			    	   .setPositiveButton(Engine.getResString(R.string.res_yes), new DialogInterface.OnClickListener() {
				               // Yes stores the time, records the solution for this level and
				               // solves it.
				               public void onClick(DialogInterface dialog, int id) {
				            	   App.helpDate = new Date().getTime();
				            	   Engine.track("help/"+pack+"/"+level);
				            	   ManagerProgress.recordSolution(pack, level);
				            	   solveLevel();
				               }
				           })
			           .setNegativeButton(Engine.getResString(R.string.res_no), new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				                    dialog.cancel();
				               }
				           });
			    	AlertDialog alert = builder.create();
			    	alert.show();
				}
			}
		}

	}

	@Override
	public void onDispatchTouchDown(int id) {
		switch(id){
			case App.ID_BTN_NEXT:
				// At the end of a pack the pack-end panel and the rating prompt come up instead of
				// the next level.
				if (endPack){
					layoutWinChallenge.hide();
					layoutEndPack.show();
					call(1);
					call(2);
					
					
				} else {
					layoutPlay.setEnabled(true);
					next();
					
					
					
				}
				
				
				break;		
			case App.ID_BTN_RETRY:
				// Steps back first, because the win has already advanced the level.
				retryChallenge();
				onEnter();
				break;		
			case App.ID_BTN_SHARE:
				String title = Engine.getResString(R.string.res_share_title).replace("%1s",Engine.getResString(R.string.app_name));
				String text =  Engine.getResString(R.string.res_share_txt).replace("%1s",Engine.getResString(R.string.app_name));
		        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
		        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		        sendIntent.setType("text/*");
		        Engine.getContext().startActivity(Intent.createChooser(sendIntent, title));
		        Engine.track("play/shareapp");
				break;		
			case App.ID_BTN_RETRY_ARCADE:
				this.onEnter();
				break;		

			// nextChallenge has already moved to level 0 of the next pack, so rebuilding starts
			// it.
			case App.ENDPACK_NEXT:
				layoutEndPack.hide();
				this.onEnter();
				break;		

			case App.PLAY_HINT:
				call(3);
				break;
			case App.PLAY_RETRY:
				// Reloads the layout without changing pack or level.
				layoutPlay.next();
				break;
			case App.SHARE_SCORE:
				String title2 = Engine.getResString(R.string.res_share_title).replace("%1s",Engine.getResString(R.string.app_name));
				String subject = Engine.getResString(R.string.res_share_subject).replace("%1s",Engine.getResString(R.string.app_name));
				String text2 =  Engine.getResString(R.string.res_share_score).replace("%1s",String.valueOf(score));
		        Intent sendIntent2 = new Intent(Intent.ACTION_SEND, null);
		        sendIntent2.putExtra(Intent.EXTRA_TEXT, text2);
		        sendIntent2.putExtra(Intent.EXTRA_SUBJECT, subject);
		        sendIntent2.setType("text/*");
		        Engine.getContext().startActivity(Intent.createChooser(sendIntent2, title2));
		        Engine.track("play/sharescore");
				break;		
			case App.TUTO_OK:
				for (int i=0;i<layoutPlay.pipes.getSize();i++){
					layoutPlay.pipes.get(i).setEnabled(true);
				}
				layoutTutoArcade.hide();
				layoutPlay.chrono.resume();
				layoutPlay.setEnabled(true);
				break;		
			case App.ID_PAUSE_CONTINUE:
				if (start != null&&started==false) {
					start.setEnabled(true);
					start.setVisible(true);
				}
				layoutPause.hide();
				layoutPlay.setEnabled(true);
				layoutPlay.chrono.resume();
				call(0);
				break;
			case App.ID_PAUSE_LEAVE:
				call(1);
				Engine.setScene(App.sceneMenu);
				break;		
			case App.ID_NEXT_PACK:
				layoutEndPack.hide();
				call(0);
				this.next();
				break;
         	
		}
	}


}
