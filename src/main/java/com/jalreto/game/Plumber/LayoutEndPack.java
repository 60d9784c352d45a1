/*
 * Builds the end-of-pack victory panel: a title that slides in from the left with bubble bursts, a
 * pool of decorative bubbles, and share and next buttons. show enables the panel and, once
 * ScenePlay.pack has reached ManagerLevels.PACKS, removes the next button and centres the share
 * button; hide disables it again. Each onAction call advances factorTitle, which both positions
 * the title and gates the particle bursts. onRender draws the children before the box and title.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

final class LayoutEndPack extends Container implements UIButton.OnDispatchTouchDownListener
{
    public int xTitle;
    public Text txtTitle;
    public Layer layerBox;
    public UIButton btnNext;
    public UIButton btnShare;
    public Text txtAsk;
    public TextStyleStroked styleTitle;
    /**
     * Pairs the stroked style with the green gradient so the title is drawn in two passes; both
     * are given the same scaled size of 60 so the passes line up.
     */
    private TwoRenderTextStyle<TextStyle, TextStyle> titleStyle;
    /**
     * Title animation progress, starting at 0 here and clamped at 1; only onAction changes it.
     */
    public float factorTitle;
    public boolean endGame;
    NodeArray<ParticuleBubble> particleArrayBubble;
    private NodeArray<Bubble> bubbleArray;
    
    public LayoutEndPack() {
        super();
        this.endGame = false;
        this.layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);
        this.btnShare = new UIButton("", Engine.scalei(20), Engine.scalei(370), App.ID_BTN_SHARE, K.GFX_UI_SHARE_ON_BIS, K.GFX_UI_SHARE_ON_BIS);
        this.btnNext = new UIButton("", Engine.scalei(220), Engine.scalei(370), App.ID_NEXT_PACK, K.GFX_UI_NEXT_ON_BIS, K.GFX_UI_NEXT_ON_BIS);
        final GradiantStyler gradiantStyler = new GradiantStyler(Color.rgb(54, 174, 47), Color.rgb(0, 255, 18));
        gradiantStyler.setSize(Engine.scalei(60));
        gradiantStyler.setTypeface(Engine.getParameters().getDefaultTypeface());
        this.styleTitle = new TextStyleStroked();
        this.styleTitle.setSize(Engine.scalei(60));
        this.styleTitle.setStrokeWidth(Engine.scalei(3));
        this.styleTitle.setColor(Color.argb(255, 35, 228, 39));
        this.styleTitle.setStrokeColor(Color.argb(255, 21, 95, 15));
        this.styleTitle.setTypeface(Engine.getParameters().getDefaultTypeface());
        this.titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(this.styleTitle, gradiantStyler);
        this.txtTitle = Text.create(Engine.getResString(R.string.res_victory));
        this.txtTitle.setStyle(this.titleStyle);
        this.setVisible(false);
        this.setEnabled(false);
        this.xTitle = 0;
        // Pool of up to 100 particles that runBubble draws from.
        this.particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
        this.particleArrayBubble.setEnabled(true);
        this.particleArrayBubble.setVisible(true);
        this.bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
        // All 20 bubbles are taken from their pool at once and each is set up as a title bubble.
        for (int i = 0; i < 20; ++i) {
            this.bubbleArray.allocate().setTitle();
        }
        this.addChild(this.bubbleArray);
        this.addChild(this.particleArrayBubble);
        this.addChild(this.btnShare);
        this.addChild(this.btnNext);
        this.factorTitle = 0.0f;
    }
    
    public void hide() {
        this.setVisible(false);
        this.setEnabled(false);
    }
    
    @Override
    public void onAction() {
        // At 0.015 per call the factor reaches 1 after about 67 calls; bursts fire only while it
        // is below 0.3, roughly the first 20 calls, two particles each.
        if (this.factorTitle < 1.0f) {
            this.factorTitle += 0.015f;
            if (this.factorTitle > 0.0f && this.factorTitle < 0.3f) {
                this.runBubble();
            }
        }
        else {
            this.factorTitle = 1.0f;
        }
        // Moves the title from x 0 toward the x that centres it; for a virtual width of 480 and a
        // title 200 wide the target is 240 - 100 = 140.
        this.xTitle = (int)MathUtils.lerpOvershoot(0.0f, Engine.getVirtualWidth() / 2 - this.txtTitle.getWidth() / 2.0f, this.factorTitle);
        super.onAction();
    }
    
    @Override
    public void onDispatchTouchDown(final int n) {
    }
    
    @Override
    public void onRender() {
        // The box and title are drawn after super.onRender, so they land on top of the buttons and
        // bubbles.
        if (this.visible) {
            Engine.getRenderer().drawColor(App.TRANSPARENT);
            super.onRender();
            this.layerBox.drawXY(0, 0);
            this.txtTitle.drawXY(this.xTitle, Engine.scalei(20));
        }
    }
    
    public void runBubble() {
        for (int i = 0; i < 2; ++i) {
            final ParticuleBubble particuleBubble = this.particleArrayBubble.allocate();
            // When allocate returns null that particle is skipped, so a full pool only yields
            // fewer bubbles.
            if (particuleBubble != null) {
                // Each particle starts at the title's right end, moves with dx -3, and gets a
                // random dy in the range -1.1 to 1.1, since Math.random() - 0.5 lies in -0.5 to
                // 0.5.
                particuleBubble.reset(this.xTitle + this.txtTitle.getWidth(), Engine.scalei(20) + this.txtTitle.getHeight(), 0.6f);
                particuleBubble.dx = -3.0f;
                particuleBubble.dy = 2.2f * (float)(Math.random() - 0.5);
            }
        }
    }
    
    public void show() {
        this.setEnabled(true);
        this.setVisible(true);
        // Once the pack index reaches ManagerLevels.PACKS the next button is taken off and share
        // moves to 30 scaled units left of mid-width, at height 320.
        if (ScenePlay.pack >= ManagerLevels.PACKS) {
            this.removeChild(this.btnNext);
            this.btnShare.setX(Engine.getVirtualWidth() / 2 - Engine.scalei(30));
            this.btnShare.setY(Engine.scalei(320));
            this.addChild(this.btnShare);
        }
    }
}
