/*
 * Builds the arcade results panel: a sliding title, a score box, lines for score, time, pipes
 * destroyed and best score, plus retry and share buttons. show takes the run's score, time and
 * pipe count, checks whether the score beats App.scoreArcade, and swaps the box graphic, title
 * text and title colours to match. Each onAction call advances factorTitle to slide the title in
 * and emit bubble bursts. onRender draws the children first, then the box, title, score box and
 * text lines on top. hide only disables and hides the panel.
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

final class LayoutGameOver extends Container
{
    public int xTitle;
    public Text txtTitle;
    public UIButton btnRetry;
    public UIButton btnShare;
    public Layer layerBox;
    public Layer boxScore;
    public Text txtScore;
    public Text txtBestScore;
    public Text txtTime;
    public Text txtPipes;
    /**
     * Set by show; when true the best-score line is skipped in onRender.
     */
    private boolean newRecord;
    NodeArray<ParticuleBubble> particleArrayBubble;
    private NodeArray<Bubble> bubbleArray;
    /**
     * The gradient and stroke are kept as fields because show recolours the gradient and rebuilds
     * titleStyle from both on every call.
     */
    GradiantStyler gradiant;
    TextStyleStroked stroke;
    TwoRenderTextStyle<TextStyle, TextStyle> titleStyle;
    /**
     * Title animation progress from 0 to 1; show resets it to 0 so each display replays the
     * slide-in.
     */
    private float factorTitle;
    
    public LayoutGameOver() {
        this.particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
        this.particleArrayBubble.setEnabled(true);
        this.particleArrayBubble.setVisible(true);
        this.addChild(this.particleArrayBubble);
        this.btnRetry = new UIButton(Engine.getResString(R.string.res_improve), Engine.getVirtualWidth() / 2 - Engine.scalei(150), Engine.scalei(350), App.ID_BTN_RETRY_ARCADE, K.GFX_UI_BUTTON_GOUTTE_LARGE_OFF, K.GFX_UI_BUTTON_GOUTTE_LARGE_ON);
        // When the gfxlang resource reads "el", the retry label text is set to 16 scaled units;
        // other values keep the button's default size.
        if ("el".equals(Engine.getResString(R.string.gfxlang))) {
            this.btnRetry.setTextSize(Engine.scalei(16));
        }
        this.btnShare = new UIButton("", Engine.scalei(230), Engine.scalei(220), App.SHARE_SCORE, K.GFX_UI_SHARE_ON_BIS, K.GFX_UI_SHARE_OFF_BIS);
        this.layerBox = LayerManager.get(K.GFX_UI_BOX_OVER);
        this.boxScore = LayerManager.get(K.GFX_UI_BOX_SCORE);
        this.txtTitle = Text.create(Engine.getResString(R.string.res_gameover));
        this.gradiant = new GradiantStyler(0xFF96FF30, 0xFF21C329);
        this.gradiant.setSize(Engine.scalei(36));
        this.gradiant.setTypeface(Engine.getParameters().getDefaultTypeface());
        this.stroke = new TextStyleStroked();
        this.stroke.setStrokeWidth(Engine.scalei(2));
        this.stroke.setStrokeColor(0xFF022102);
        this.stroke.setSize(Engine.scalei(36));
        this.stroke.setTypeface(Engine.getParameters().getDefaultTypeface());
        this.titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(this.stroke, this.gradiant);
        this.txtTitle.setStyle(this.titleStyle);
        // A blue gradient style at size 28 is built for the time, pipes and best-score lines, and
        // a gold one at 24 for the score inside the box.
        final TextStyleStroked textStyleStroked = new TextStyleStroked();
        textStyleStroked.setStrokeWidth(Engine.scalei(1));
        textStyleStroked.setStrokeColor(0xFF041B3A);
        textStyleStroked.setSize(Engine.scalei(28));
        textStyleStroked.setTypeface(Engine.getParameters().getDefaultTypeface());
        final GradiantStyler gradiantStyler = new GradiantStyler(0xFF63F7EF, 0xFF007ACC);
        gradiantStyler.setSize(Engine.scalei(28));
        gradiantStyler.setTypeface(Engine.getParameters().getDefaultTypeface());
        final TwoRenderTextStyle<TextStyle, TextStyle> style = new TwoRenderTextStyle<TextStyle, TextStyle>(textStyleStroked, gradiantStyler);
        final TextStyleStroked textStyleStroked2 = new TextStyleStroked();
        textStyleStroked2.setStrokeWidth(Engine.scalei(1));
        textStyleStroked2.setStrokeColor(0xFF6A4810);
        textStyleStroked2.setSize(Engine.scalei(24));
        textStyleStroked2.setTypeface(Engine.getParameters().getDefaultTypeface());
        final GradiantStyler gradiantStyler2 = new GradiantStyler(0xFFF9EF72, 0xFFF7C515);
        gradiantStyler2.setSize(Engine.scalei(24));
        gradiantStyler2.setTypeface(Engine.getParameters().getDefaultTypeface());
        final TwoRenderTextStyle<TextStyle, TextStyle> style2 = new TwoRenderTextStyle<TextStyle, TextStyle>(textStyleStroked2, gradiantStyler2);
        // These texts start empty and get their content in show.
        this.txtScore = Text.create();
        this.txtScore.setStyle(style2);
        this.txtTime = Text.create();
        this.txtTime.setStyle(style);
        this.txtPipes = Text.create();
        this.txtPipes.setStyle(style);
        this.txtBestScore = Text.create();
        this.txtBestScore.setStyle(style);
        this.addChild(this.btnRetry);
        this.addChild(this.btnShare);
        this.bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
        // All 20 bubbles are allocated up front and set up as title bubbles.
        for (int i = 0; i < 20; ++i) {
            this.bubbleArray.allocate().setTitle();
        }
        this.addChild(this.bubbleArray);
        // The panel stays hidden and disabled until show is called.
        this.setEnabled(false);
        this.setVisible(false);
    }
    
    public void hide() {
        this.setVisible(false);
        this.setEnabled(false);
    }
    
    @Override
    public void onAction() {
        // At 0.02 per call the factor reaches 1 after about 50 calls; bursts fire while it is
        // below 0.3, about the first 14 calls, two particles each.
        if (this.factorTitle < 1.0f) {
            this.factorTitle += 0.02f;
            if (this.factorTitle > 0.0f && this.factorTitle < 0.3f) {
                this.runBubble();
            }
        }
        else {
            this.factorTitle = 1.0f;
        }
        // The title slides from x 0 to the centring position, for example 140 for a 480-wide
        // screen and a 200-wide title.
        this.xTitle = (int)MathUtils.lerpOvershoot(0.0f, Engine.getVirtualWidth() / 2 - this.txtTitle.getWidth() / 2.0f, this.factorTitle);
        super.onAction();
    }
    
    @Override
    public void onRender() {
        if (this.visible) {
            Engine.getRenderer().drawColor(App.TRANSPARENT);
            super.onRender();
            this.layerBox.drawXY(0, 0);
            this.txtTitle.drawXY(this.xTitle, Engine.scalei(45));
            // The score box and score text share the same 50-unit left offset from centre so the
            // text sits in the box; the time and pipes lines are centred on the screen.
            this.boxScore.drawXY(Engine.getVirtualWidth() / 2 - this.boxScore.getWidth() / 2 - Engine.scalei(50), Engine.scalei(225));
            this.txtScore.drawXY((int)(Engine.getVirtualWidth() / 2 - this.txtScore.getWidth() / 2.0f - Engine.scalei(50)), Engine.scalei(250));
            this.txtTime.drawXY((int)(Engine.getVirtualWidth() / 2 - this.txtTime.getWidth() / 2.0f), Engine.scalei(125));
            this.txtPipes.drawXY((int)(Engine.getVirtualWidth() / 2 - this.txtPipes.getWidth() / 2.0f), Engine.scalei(175));
            // Only drawn when show found no new record, which is also the only branch that sets
            // the best-score text.
            if (!this.newRecord) {
                this.txtBestScore.drawXY((int)(Engine.getVirtualWidth() / 2 - this.txtBestScore.getWidth() / 2.0f), Engine.scalei(310));
            }
        }
    }
    
    public void runBubble() {
        for (int i = 0; i < 2; ++i) {
            // A null from allocate skips that particle; each one starts past the title's right end
            // with dx -3 and a random dy between -1.1 and 1.1.
            final ParticuleBubble particuleBubble = this.particleArrayBubble.allocate();
            if (particuleBubble != null) {
                particuleBubble.reset(this.xTitle + this.txtTitle.getWidth(), Engine.scalei(20) + this.txtTitle.getHeight(), 1.0f);
                particuleBubble.dx = -3.0f;
                particuleBubble.dy = 2.2f * (float)(Math.random() - 0.5);
            }
        }
    }
    
    public void show(final int score, final String time, final int pipes) {
        this.factorTitle = 0.0f;
        // The comparison is strict, so a score equal to App.scoreArcade takes the time-up branch;
        // neither branch writes App.scoreArcade.
        if (score > App.scoreArcade) {
            this.newRecord = true;
            // A record switches to the title box graphic, the new-record string and green gradient
            // colours.
            this.layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);
            this.txtTitle.setText(Engine.getResString(R.string.res_new_record));
            this.gradiant.setColors(Color.rgb(54, 174, 47), Color.rgb(0, 255, 18));
            // After setColors the two-pass style is rebuilt from the same stroke and gradient and
            // reassigned to the title.
            this.titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(this.stroke, this.gradiant);
            this.txtTitle.setStyle(this.titleStyle);
        }
        else {
            this.newRecord = false;
            this.txtBestScore.setText(Engine.getResString(R.string.res_bestscore) + " : " + App.scoreArcade);
            this.layerBox = LayerManager.get(K.GFX_UI_BOX_OVER);
            // Without a record the title shows the time-up string on the over box in
            // red-to-orange, and the stored best score is written into its line.
            this.txtTitle.setText(Engine.getResString(R.string.time_up));
            this.gradiant.setColors(Color.rgb(226, 13, 9), Color.rgb(255, 164, 79));
            this.titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(this.stroke, this.gradiant);
            this.txtTitle.setStyle(this.titleStyle);
        }
        // These three lines are set in both cases; time arrives already formatted as a string.
        this.txtScore.setText(Engine.getResString(R.string.res_score) + " : " + score);
        this.txtTime.setText(Engine.getResString(R.string.res_time) + " : " + time);
        this.txtPipes.setText(Engine.getResString(R.string.res_pipes_destroyed) + " : " + pipes);
        this.setEnabled(true);
        this.setVisible(true);
    }
}
