/*
 * Shows the quit prompt as an overlay. show resets three progress values and enables the node, and
 * onActionProc drives factor. onAction slides the title in with factorTitle and drops Yes, then
 * No. onRender draws a tinted backdrop, the children, a title box and the title. runBubble sprays
 * particles from the title's edge early in its slide.
 */
package com.jalreto.game.Plumber;


import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Container;
import com.elrinix.utils.MathUtils;

final class LayoutPause extends Container
{
	public UIButton btnYes;
	public UIButton btnNo;
	public UIButton btnMoreGames;
	private float factor;
	/**
	 * factorTitle rises 0.02 per frame, reaching 1 in about 50 frames. It sets xTitle, which
	 * onRender and runBubble use.
	 */
	public float factorTitle;
	public int xTitle;
	private float factor2;
	private boolean show;
	public Layer layerBox;
	public Text txtTitle;
	NodeArray<ParticuleBubble> particleArrayBubble;
	private NodeArray<Bubble> bubbleArray;
    
	public LayoutPause()
	{
		this.btnYes = new UIButton(Engine.getResString(R.string.res_yes),Engine.getVirtualWidth() / 2 - Engine.scalei(75), Engine.scalei(300) , App.ID_PAUSE_LEAVE, K.GFX_UI_BUTTON_GOUTTE_OFF, K.GFX_UI_BUTTON_GOUTTE_OFF );
		this.btnNo = new UIButton(Engine.getResString(R.string.res_no),Engine.getVirtualWidth() / 2 - Engine.scalei(75), Engine.scalei(300) , App.ID_PAUSE_CONTINUE, K.GFX_UI_BUTTON_GOUTTE_OFF, K.GFX_UI_BUTTON_GOUTTE_OFF );
		this.layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);
		this.txtTitle = Text.create(Engine.getResString(R.string.res_quit));
		this.txtTitle.setStyle(App.styleTitle);
		
		this.particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
		this.particleArrayBubble.setEnabled(true);
		this.particleArrayBubble.setVisible(true);
		this.addChild(particleArrayBubble);
		
		this.addChild(btnNo);
		this.addChild(btnYes);
		bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
		// Twenty bubbles are allocated up front and each one is switched over with setTitle.
		for (int i = 0; i < 20; i++)
			bubbleArray.allocate().setTitle();
		
		this.addChild(bubbleArray);
		// Stays hidden and disabled until show is called.
		this.setEnabled(false);
		this.setVisible(false);
	}
	
	public void hide()
	{
		this.setEnabled(false);
		this.setVisible(false);
	}
	
	@Override
	public void onAction()
	{
		if (this.factorTitle < 1f)
		{
			this.factorTitle += 0.02f;
			// Bubbles are emitted while factorTitle is in (0, 0.3), which covers the first 14
			// frames after show.
			if (factorTitle > 0 && factorTitle < 0.3f)
				runBubble();
		}
		else
		{	
			this.factorTitle = 1;
		}
		
		xTitle = (int)MathUtils.lerpOvershoot(Engine.scalei(-100), Engine.getVirtualWidth() / 2 - txtTitle.getWidth() / 2f, this.factorTitle);
		btnYes.setVisible(true);
		// No waits until Yes sits exactly at the middle plus 120, then slides down using factor2.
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
		
		super.onAction();
	}
	
	@Override
	public void onActionProc()
	{
		super.onActionProc();
		// factor rises 0.04 per call, about 25 calls in all, but only while show is set. When show
		// is false it snaps to 1.
		if (show && this.factor < 1f)
			this.factor += 0.04f;
		else
			this.factor = 1f;
	}
	
	@Override
	public void onRender()
	{
		// The backdrop colour is filled before the children are drawn, and the box and title are
		// drawn last, on top.
		if (this.visible)
		{
			Engine.getRenderer().drawColor(App.TRANSPARENT);
			super.onRender();
			this.layerBox.drawXY(0, 0);
			this.txtTitle.drawXY(xTitle, Engine.scalei(20));
		}
	}
	
	public void runBubble()
	{
		ParticuleBubble pt = null;
		for (int i = 0; i < 2; i++)
		{
			pt = particleArrayBubble.allocate();
			if (pt != null)
			{
				// Particles start at the title's right and bottom edges and move left with dx -3
				// and dy in [-1.1, 1.1).
				pt.reset(xTitle + txtTitle.getWidth(), Engine.scalei(20) + txtTitle.getHeight(), 0.6f);
				pt.dx = -3f;
				pt.dy = 2.2f * (float)(Math.random() - 0.5);
			}
		
		}
	}
	
	public void show()
	{
		// All three progress values return to 0, so each opening replays the full animation.
		this.factor = 0f;
		this.factorTitle = 0f;
		this.factor2 = 0f;
		this.show = true;
		this.setEnabled(true);
		this.setVisible(true);
	}
}
