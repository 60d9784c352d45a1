/*
 * Drives the animated main menu. The constructor builds the buttons, pipe sprites, bars, logo,
 * particle pools and quit label. Each onAction call moves the shared progress value factor from 0
 * toward 1 and uses it to place nodes for whichever of the start, goback, quit or quitBack flags
 * is set. onRender draws the children, then an ad mask while start is set and the quit label
 * sliding in or out. run feeds the particle pool from a button's right edge during the first part
 * of a start or goback transition.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.AdMask;
import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.node.Node;
import com.elrinix.node.Sprite;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Control;
import com.elrinix.utils.MathUtils;

/**
 * Positions are in units returned by Engine.scalei. Setting one of the public flags and putting
 * factor back to 0 replays the matching transition, because onAction interpolates from factor's
 * current value.
 */
final class LayoutMenu extends Container
{
	
	public UIButton btnArcade;
	public UIButton btnMoreGames;
	public UIButton btnYes;
	public UIButton btnNo;
	public UIButton btnCurrent;
	public UIButton btnPlumber2;
	/**
	 * Second progress value, which drives btnNo's slide. It is stepped by 0.03 per frame only
	 * after btnYes has landed, and the quitBack branch resets it to 0.
	 */
	private float factor2;
	public AppOfDayButton appOfDay;
	public Text lblQuit;
	public TextStyleStroked style;
	public UIButton btnSettings;
	public UIButton btnFacebook;
	public UIButton btnPlay;
	public UIButton btnChallenge;
	public UIButton btnShare;
	public Sprite pipeOne;
	public Sprite pipeTwo;
	public Sprite pipeThree;
	public Sprite pipeFour;
	public Sprite bubbleOne;
	public Control bubbleControl;
	NodeArray<Bubble> bubbleArray;
	/**
	 * Pool of up to 200 particles fed by run. It is created at field initialisation, so it exists
	 * before the constructor enables it.
	 */
	NodeArray<ParticuleBubble> particleArray = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 200);
	private NodeLayer logo;
	/**
	 * Transition flags read on every onAction and onRender call: start and goback slide the mode
	 * buttons sideways, while quit and quitBack run the exit prompt.
	 */
	public boolean start = false;
	public boolean goback = false;
	public boolean quit = false;
	boolean quitBack = false;
	private Background bg;
	private Node barreOne;
	private Node barreTwo;
	/**
	 * Progress of the current transition, from 0 to 1. onAction adds 0.008 per call, so a run from
	 * 0 takes about 125 frames, and then holds the value at 1.
	 */
	public float factor = 0;
	public LayoutMenu()
	{
		particleArray.setEnabled(true);
		particleArray.setVisible(true);
		// The logo rests at y 85, the same value the start branch tests before moving it.
		logo = new NodeLayer(Engine.scalei(160), Engine.scalei(85), K.GFX_UI_TITLE);
		btnPlay = new UIButton(Engine.getResString(R.string.res_play),Engine.scalei(0), Engine.scalei(170), App.ID_BTN_MENU_PLAY,0,0);
		btnMoreGames = new UIButton(Engine.getResString(R.string.res_moregames), Engine.scalei(0), Engine.scalei(270), App.ID_BTN_MENU_MOREGAMES, 0, 0);
		
		// For these gfxlang values the more-games label is shrunk to 19, and for el it is shrunk
		// to 14. Every other value keeps the button's default size.
		if("de".equals(Engine.getResString(R.string.gfxlang)) || "nl".equals(Engine.getResString(R.string.gfxlang)) ||
				"hu".equals(Engine.getResString(R.string.gfxlang)) || "lt".equals(Engine.getResString(R.string.gfxlang)) ||
				"ro".equals(Engine.getResString(R.string.gfxlang))|| "ar".equals(Engine.getResString(R.string.gfxlang)) ||
				"tr".equals(Engine.getResString(R.string.gfxlang)))
			btnMoreGames.setTextSize(Engine.scalei(19));
		else if("el".equals(Engine.getResString(R.string.gfxlang)))
			btnMoreGames.setTextSize(Engine.scalei(14));
		
		// Yes and No share a starting spot. onAction moves them only vertically while quit is set.
		btnYes = new UIButton(Engine.getResString(R.string.res_yes),Engine.getVirtualWidth() / 2 - Engine.scalei(75), Engine.scalei(300) , App.ID_BTN_MENU_QUIT, K.GFX_UI_BUTTON_GOUTTE_OFF, K.GFX_UI_BUTTON_GOUTTE_OFF );
		btnNo = new UIButton(Engine.getResString(R.string.res_no),Engine.getVirtualWidth() / 2 - Engine.scalei(75), Engine.scalei(300) , App.ID_BTN_MENU_NO, K.GFX_UI_BUTTON_GOUTTE_OFF, K.GFX_UI_BUTTON_GOUTTE_OFF );
		// Arcade and challenge start one button width to the right of the play column. The start
		// branch slides them to x 0.
		btnArcade= new UIButton(Engine.getResString(R.string.res_arcade), (int) btnPlay.getWidth(), Engine.scalei(170), App.ID_BTN_MENU_ARCADE, 0, 0);
		
		if("pl".equals(Engine.getResString(R.string.gfxlang)))
			btnArcade.setTextSize(Engine.scalei(20));
		
		btnChallenge = new UIButton(Engine.getResString(R.string.res_challenge), (int) btnMoreGames.getWidth(), Engine.scalei(270), App.ID_BTN_MENU_CHALLENGE, 0, 0);
		
		if("de".equals(Engine.getResString(R.string.gfxlang)))
			btnChallenge.setTextSize(Engine.scalei(19));
		
		// Icon-only buttons with empty labels, spaced 80 units apart on the row at y 380. The
		// start and quit branches push this row below the screen.
		btnFacebook =  new UIButton("", Engine.scalei(97), Engine.scalei(380), App.ID_BTN_MENU_FACEBOOK, K.GFX_UI_FACEBOOK_ON, K.GFX_UI_FACEBOOK_OFF);
		btnShare =  new UIButton("", Engine.scalei(177), Engine.scalei(380), App.ID_BTN_MENU_SHARE, K.GFX_UI_SHARE_ON, K.GFX_UI_SHARE_OFF);
		btnSettings =  new UIButton("", Engine.scalei(257), Engine.scalei(380), App.ID_BTN_MENU_SETTINGS,K.GFX_UI_SETTING_ON,K.GFX_UI_SETTING_OFF);
		appOfDay = new AppOfDayButton(Engine.scalei(16), Engine.scalei(380), Engine.scalei(30), Engine.scalei(30));
		appOfDay.setVisible(true);
		style = new TextStyleStroked();
		style.setStrokeWidth(Engine.scalei(2));
		style.setStrokeColor(Color.rgb(154, 58, 46));
		style.setSize(Engine.scalei(50));
		style.setColor(Color.rgb(255, 180, 0));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());
		lblQuit = Text.create(Engine.getResString(R.string.res_quit));
		lblQuit.setAlignX(0);
		lblQuit.setStyle(style);
		
		bubbleOne = Sprite.create();
		bubbleOne.setLayer(LayerManager.get(K.GFX_UI_BULLE_01));
		
		// bubbleControl holds bubbleOne and starts hidden. It is not added to this container, and
		// reset re-rolls its position and scale.
		bubbleControl = new Control();
		bubbleControl.addChild(bubbleOne);
		bubbleControl.setX((float) (Math.random()*Engine.getVirtualWidth()));
		bubbleControl.setY(Engine.scalei(200));
		bubbleControl.setWidth(Engine.scalei(50));
		bubbleControl.setHeight(Engine.scalei(50));
		bubbleControl.setVisible(false);
		// Bubble pool of 20. It is enabled here but switched off again after being added as a
		// child.
		bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
		bubbleArray.setEnabled(true);
		bubbleArray.setVisible(true);
		
		// Four identical pipe sprites, 80 units apart at y 490. That is the resting y the goback
		// and quitBack branches return them to.
		pipeOne = Sprite.create();
		pipeOne.setLayer(LayerManager.get(K.GFX_UI_PIPE_HOME));
		pipeOne.setX(Engine.scalei(40));
		pipeOne.setY(Engine.scalei(490));
		pipeOne.setWidth(Engine.scalei(154));
		pipeOne.setHeight(Engine.scalei(200));
		
		pipeTwo = Sprite.create();
		pipeTwo.setLayer(LayerManager.get(K.GFX_UI_PIPE_HOME));
		pipeTwo.setX(Engine.scalei(120));
		pipeTwo.setY(Engine.scalei(490));
		pipeTwo.setWidth(Engine.scalei(154));
		pipeTwo.setHeight(Engine.scalei(200));
		
		pipeThree = Sprite.create();
		pipeThree.setLayer(LayerManager.get(K.GFX_UI_PIPE_HOME));
		pipeThree.setX(Engine.scalei(200));
		pipeThree.setY(Engine.scalei(490));
		pipeThree.setWidth(Engine.scalei(154));
		pipeThree.setHeight(Engine.scalei(200));
		
		pipeFour = Sprite.create();
		pipeFour.setLayer(LayerManager.get(K.GFX_UI_PIPE_HOME));
		pipeFour.setX(Engine.scalei(280));
		pipeFour.setY(Engine.scalei(490));
		pipeFour.setWidth(Engine.scalei(154));
		pipeFour.setHeight(Engine.scalei(200));
		
		
		bg = Background.createFromK(K.GFX_UI_BG_05);
		barreOne = new NodeLayer(Engine.scalei(160), Engine.scalei(210), K.GFX_UI_BUTTON_BARRE_ON);
		barreTwo = new NodeLayer(Engine.scalei(160), Engine.scalei(310), K.GFX_UI_BUTTON_BARRE_ON);
		btnPlumber2 = new UIButton("",Engine.scalei(252), 0 , App.ID_PLUMBER2,K.GFX_UI_PUB_PLUMBER_1,K.GFX_UI_PUB_PLUMBER_1);
		btnPlumber2.setWidth(Engine.scalei(51));
		btnPlumber2.setHeight(Engine.scalei(51));
		
		// Child order puts the background first and the bars and logo last, after the pipes.
		this.addChild(bg);
		this.addChild(particleArray);
		this.addChild(bubbleArray);
		this.addChild(btnPlay);
		this.addChild(btnMoreGames);
		this.addChild(btnYes);
		this.addChild(btnNo);
		this.addChild(btnShare);
		this.addChild(btnFacebook);
		this.addChild(btnSettings);
		this.addChild(btnChallenge);
		this.addChild(btnArcade);
		this.addChild(appOfDay);
		
		this.addChild(pipeOne);
		this.addChild(pipeTwo);
		this.addChild(pipeThree);
		this.addChild(pipeFour);
		
		this.addChild(barreOne);
		this.addChild(barreTwo);
		this.addChild(logo);
		
		// The bubble pool starts off. onAction enables it only while start or goback is set and
		// factor lies between 0 and 0.3.
		bubbleArray.setEnabled(false);
		bubbleArray.setVisible(false);
		
		// In isiDTGV mode the social, more-games and app-of-the-day buttons are hidden, but their
		// positions are still animated.
		if (Engine.isiDTGV()) 
		{
			btnFacebook.setVisible(false);
			btnMoreGames.setVisible(false);
			btnShare.setVisible(false);
			appOfDay.setVisible(false);
		}
	}
	
	@Override
	public void onAction()
	{
		// The quit prompt has two stages. First btnYes falls from y 0 to the middle plus 120 as
		// factor rises. Only when its y equals that target exactly does factor2 advance, sliding
		// btnNo from there to 70 above the bottom. At 0.03 per step this takes about 34 frames.
		if (quit)
		{
			btnYes.setVisible(true);
			btnYes.setY(MathUtils.lerpAccelerate(0, Engine.getVirtualHeight() / 2 + Engine.scalei(120), this.factor));
			if (btnYes.getY() == Engine.getVirtualHeight() / 2 + Engine.scalei(120))
			{
				if (this.factor2 < 1f) this.factor2 += 0.03f;
				else this.factor2 = 1f;
				btnNo.setVisible(true);
				btnNo.setY(MathUtils.lerpOvershoot(Engine.getVirtualHeight() / 2 + Engine.scalei(120), Engine.getVirtualHeight() - Engine.scalei(70), this.factor2));
			}
			else
			{
				btnNo.setVisible(false);
			}
		}
		else
		{
			// Outside quit, both prompt buttons are hidden on every frame, including during
			// quitBack.
			btnNo.setVisible(false);
			btnYes.setVisible(false);
		}
		if (this.factor < 1f)
		{
			// The inner if and its else form one statement under this condition. Bubbles are
			// therefore toggled only while factor is inside (0, 0.3) and no quit transition runs.
			// At 0.008 per frame that window lasts about 37 frames, during which run emits two
			// particles per button per frame.
			if (factor > 0f && factor < 0.3f && !quit && !quitBack)
				if (!start && !goback)
				{
					bubbleArray.setEnabled(false);
					bubbleArray.setVisible(false);
				}
				else
				{
					bubbleArray.setEnabled(true);
					bubbleArray.setVisible(true);
					run(btnPlay);
					run(btnMoreGames);
				}
			this.factor += 0.008f;
		}
		else
			this.factor = 1f;
		
		// Play and more-games overshoot off the left edge, while arcade and challenge overshoot in
		// from the right to x 0. The pipes accelerate to 100 below the bottom, and the icon row
		// overshoots to 150 below it.
		if (start)
		{
			float xx = MathUtils.lerpOvershoot(0, -Engine.getVirtualWidth(), factor);
			btnPlay.setX(xx);
			btnMoreGames.setX(xx);
			xx = MathUtils.lerpOvershoot(Engine.getVirtualWidth(), 0, factor);
			btnArcade.setX(xx);
			btnChallenge.setX(xx);
			pipeOne.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeTwo.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeThree.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeFour.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			btnFacebook.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			btnSettings.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			btnShare.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			appOfDay.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			
			// The logo moves only when it is away from its resting y 85, so a logo already in
			// place is not thrown back to -100 when factor restarts.
			if(logo.y != Engine.scalei(85))
				logo.setY((int) MathUtils.lerpAccelerate(Engine.scalei(-100), Engine.scalei(85), factor));
		
		}
		// Goback mirrors start. It runs after the start block, so its positions win if both flags
		// are set. The pipes return from 50 below the bottom, while the icon row and logo are left
		// where they are.
		if (goback)
		{
			float xx = MathUtils.lerpOvershoot(-Engine.getVirtualWidth(), 0, factor);
			btnPlay.setX(xx);
			btnMoreGames.setX(xx);
			xx = MathUtils.lerpOvershoot(0, Engine.getVirtualWidth(), factor);
			btnArcade.setX(xx);
			btnChallenge.setX(xx);
			pipeOne.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeTwo.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeThree.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeFour.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
		}
		// Play and more-games are pushed off the right edge and the bars are hidden. Yes and No
		// are enabled, pipes and icons drop as in start, and the logo lifts to -200.
		if (quit)
		{
			btnPlay.setX(MathUtils.lerpOvershoot(0, Engine.getVirtualWidth(), factor));
			btnMoreGames.setX(MathUtils.lerpOvershoot(0, Engine.getVirtualWidth(), factor));
			barreOne.setVisible(false);
			barreTwo.setVisible(false);
			btnNo.setEnabled(true);
			btnYes.setEnabled(true);
			pipeOne.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeTwo.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeThree.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			pipeFour.setY(MathUtils.lerpAccelerate(Engine.scalei(490), Engine.getVirtualHeight() + Engine.scalei(100), factor));
			btnFacebook.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			btnSettings.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			btnShare.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			appOfDay.setY(MathUtils.lerpOvershoot(Engine.scalei(380), Engine.getVirtualHeight() + Engine.scalei(150), factor));
			logo.setY((int) MathUtils.lerpOvershoot(Engine.scalei(85), Engine.scalei(-200), factor));
			
		}
		else if (quitBack)
		{
			// The reverse of quit: the bars reappear, the buttons return from the right, and Yes
			// and No are disabled. The logo comes back from -100 to 85. factor2 returns to 0 so
			// the next quit replays btnNo's slide.
			quit = false;
			barreOne.setVisible(true);
			barreTwo.setVisible(true);
			btnPlay.setX(MathUtils.lerpOvershoot(Engine.getVirtualWidth(), 0, factor));
			btnMoreGames.setX(MathUtils.lerpOvershoot(Engine.getVirtualWidth(), 0, factor));
			btnNo.setEnabled(false);
			btnYes.setEnabled(false);
			pipeOne.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeTwo.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeThree.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			pipeFour.setY(MathUtils.lerpDecelerate(Engine.getVirtualHeight() + Engine.scalei(50), Engine.scalei(490), factor));
			logo.setY((int) MathUtils.lerpAccelerate(Engine.scalei(-100), Engine.scalei(85), factor));
			factor2 = 0;
		}
		// The children's own onAction runs after every position for this frame has been set.
		super.onAction();
		
	}
	
	@Override
	public void onRender()
	{
		// Children are drawn first, so the ad mask and quit label appear over them.
		super.onRender();
		if (start)
			AdMask.onRender();
		if (quit)
			lblQuit.drawXY((int) MathUtils.lerpOvershoot( Engine.scalei(-300), Engine.getVirtualWidth() / 2 - lblQuit.getWidth() / 2f, factor), Engine.scalei(20));
		else if (quitBack)
			lblQuit.drawXY((int) MathUtils.lerpOvershoot(Engine.getVirtualWidth() / 2 - lblQuit.getWidth() / 2f, Engine.scalei(-300), factor), Engine.scalei(20));
			
	}	
	
	public void reset()
	{
		// Places bubbleControl at a random x across the width, at y 200.
		bubbleControl.setX((float) (Math.random()*Engine.getVirtualWidth()));
		bubbleControl.setY(Engine.scalei(200));
		// Each scale is drawn from [-0.8, 0.2). When the y scale is under 0.1, both scales become
		// 0.3, so only y draws in [0.1, 0.2) are kept. For example, random 0.95 keeps 0.15, while
		// 0.5 gives -0.3 and becomes 0.3. Only the y scale is tested.
		bubbleControl.setScaleY((float) Math.random() - 0.8f);
		bubbleControl.setScaleX((float) Math.random() - 0.8f);
		if (bubbleControl.getScaleY() < 0 || bubbleControl.getScaleY() < 0.1f)
		{
			bubbleControl.setScaleY(0.3f);
			bubbleControl.setScaleX(0.3f);
		}
	}
	
	/**
	 * Emits two particles at the button's right edge and vertical middle. Each moves right with dx
	 * 1 and a random dy in [-0.55, 0.55). A null from allocate is skipped.
	 */
	public void run(UIButton btn)
	{
		ParticuleBubble pt = null;
		for (int i = 0; i < 2; i++)
		{
			pt = particleArray.allocate();
			if (pt != null)
			{
				pt.reset(btn.getX() + btn.getWidth(), btn.getY() + btn.getHeight() / 2f, 0.4f);
				pt.dx = 1f;
				pt.dy = 1.1f * (float)(Math.random() - 0.5);
			}
		
		}
	}
}
