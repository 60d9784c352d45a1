/*
 * Builds the level-won panel: a gradient title, share, retry and next buttons, three grey star
 * slots with up to three gold star sprites over them, and star and bubble particle pools. show
 * stores the star count, hides the gold stars, places the ones that will be earned, plays a sound
 * and turns the panel on. While the panel is visible, each onAction call moves factorTitle, which
 * slides the title in and unspins the buttons. After factorTitle passes 0.5, onAction also moves
 * factor3, which reveals the earned stars one by one with a burst of star particles each. factor
 * only starts once factorTitle has settled at 1.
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
import com.elrinix.node.Sprite;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

final class LayoutWinChallenge extends Container {
    public UIButton btnTitle;
    NodeArray<ParticuleStar> particleArray;
    NodeArray<ParticuleBubble> particleArrayBubble;
    /**
     * Star count from the last show. The first star needs at least 1, the second at least 2, and
     * the third exactly 3; a count of 0 reveals none.
     */
    private int stars;
    public UIButton btnShare;
    public UIButton btnRetry;
    public UIButton btnNext;
    /**
     * Advanced by 0.04 per call, up to 1, once factorTitle is exactly 1.
     */
    public float factor;
    /**
     * Star reveal timeline, running from 0 to 1 in 0.01 steps once factorTitle passes 0.5.
     */
    public float factor3;
    public UIButton btnMore;
    /**
     * Progress of the title and button entry, running from 0 to 1 in 0.02 steps.
     */
    public float factorTitle;
    public Layer layerBox;
    public Text txtTitle;
    public int xTitle;
    public Sprite gfxStars;
    public Sprite gfxStars2;
    public Sprite gfxStars3;
    boolean isset;
    public TextStyleStroked styleTitle;
    TwoRenderTextStyle<TextStyle, TextStyle> titleStyle;
    private NodeArray<Bubble> bubbleArray;

    public LayoutWinChallenge() {

        // Three identical 150-unit gold star sprites stay hidden until onAction reveals them; show
        // sets their positions.
        gfxStars = Sprite.create();
        gfxStars.setLayer(LayerManager.get(K.GFX_UI_STAR_GOOD_JOB));
        gfxStars.setX(Engine.scalei(0));
        gfxStars.setY(Engine.scalei(0));
        gfxStars.setWidth(Engine.scalei(150));
        gfxStars.setHeight(Engine.scalei(150));
        gfxStars.setVisible(false);

        gfxStars2 = Sprite.create();
        gfxStars2.setLayer(LayerManager.get(K.GFX_UI_STAR_GOOD_JOB));
        gfxStars2.setX(Engine.scalei(0));
        gfxStars2.setY(Engine.scalei(0));
        gfxStars2.setWidth(Engine.scalei(150));
        gfxStars2.setHeight(Engine.scalei(150));
        gfxStars2.setVisible(false);

        gfxStars3 = Sprite.create();
        gfxStars3.setLayer(LayerManager.get(K.GFX_UI_STAR_GOOD_JOB));
        gfxStars3.setX(Engine.scalei(0));
        gfxStars3.setY(Engine.scalei(0));
        gfxStars3.setWidth(Engine.scalei(150));
        gfxStars3.setHeight(Engine.scalei(150));
        gfxStars3.setVisible(false);

        // Pool of up to 100 star particles fed by run.
        particleArray = new NodeArray<ParticuleStar>(ParticuleStar.class, 100);
        particleArray.setEnabled(true);
        particleArray.setVisible(true);
        addChild(particleArray);

        layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);
        // The buttons sit 100 scaled units apart on row 390: share at 20, retry at 120 and next at
        // 220.
        btnShare = new UIButton("", Engine.scalei(20), Engine.scalei(390), App.ID_BTN_SHARE, K.GFX_UI_SHARE_ON_BIS, K.GFX_UI_SHARE_ON_BIS);
        btnRetry = new UIButton("", Engine.scalei(120), Engine.scalei(390), App.ID_BTN_RETRY, K.GFX_UI_RETRY_ON_BIS, K.GFX_UI_RETRY_ON_BIS);
        btnNext = new UIButton("", Engine.scalei(220), Engine.scalei(390), App.ID_BTN_NEXT, K.GFX_UI_NEXT_ON_BIS, K.GFX_UI_NEXT_ON_BIS);
        // The panel starts hidden and disabled until show is called.
        setVisible(false);
        setEnabled(false);
        xTitle = 0;

        particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
        particleArrayBubble.setEnabled(true);
        particleArrayBubble.setVisible(true);
        addChild(particleArrayBubble);

        addChild(btnNext);
        addChild(btnRetry);
        addChild(btnShare);

        // Grey star slots sit at 60, 160 and 260 on row 350. The gold sprites are placed on the
        // same spots by show and added after them.
        addChild(new NodeLayer(Engine.scalei(60), Engine.scalei(350), K.GFX_UI_STAR_GOOD_JOB_OFF));
        addChild(new NodeLayer(Engine.scalei(160), Engine.scalei(350), K.GFX_UI_STAR_GOOD_JOB_OFF));
        addChild(new NodeLayer(Engine.scalei(260), Engine.scalei(350), K.GFX_UI_STAR_GOOD_JOB_OFF));

        addChild(gfxStars);
        addChild(gfxStars2);
        addChild(gfxStars3);

        factor = 0;
        factorTitle = 0;

        // The title is rendered with two styles together: a 3-unit dark green outline and a
        // gradient fill between two greens, both at 48 units.
        GradiantStyler gradientStyle = new GradiantStyler(Color.rgb(0x36, 0xae, 0x2f), Color.rgb(0x00, 0xff, 0x12));
        gradientStyle.setSize(Engine.scalei(48));
        gradientStyle.setTypeface(Engine.getParameters().getDefaultTypeface());

        TextStyleStroked styleTitleBr = new TextStyleStroked();
        styleTitleBr.setStrokeWidth(Engine.scalei(3));
        styleTitleBr.setStrokeColor(Color.argb(255, 21, 95, 15));
        styleTitleBr.setSize(Engine.scalei(48));
        styleTitleBr.setTypeface(Engine.getParameters().getDefaultTypeface());
        TextStyleStroked style = new TextStyleStroked();
        style.setStrokeWidth(Engine.scalei(1));
        style.setStrokeColor(Color.rgb(0, 0, 0));
        style.setSize(Engine.scalei(35));
        style.setColor(Color.rgb(255, 255, 255));
        style.setTypeface(Engine.getParameters().getDefaultTypeface());
        titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(styleTitleBr, gradientStyle);
        txtTitle = Text.create(Engine.getResString(R.string.res_goodjob));
        txtTitle.setStyle(titleStyle);

        this.bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
        for (int i = 0; i < 20; i++) {
            final Bubble b = this.bubbleArray.allocate();
            b.setTitle();
        }
        addChild(this.bubbleArray);

    }

    public void hide() {
        setVisible(false);
        setEnabled(false);
    }

    @Override
    public void onAction() {
        // Nothing advances while the panel is hidden.
        if (isVisible()) {
            if (factorTitle > .5f) {
                if (factor3 < 1) {
                    // Each star has a window of 0.1 on factor3: 0.2 to 0.3, 0.5 to 0.6, and 0.8 to
                    // 0.9. At 0.01 per call, each window lasts about ten calls. Each of those
                    // calls sets the sprite visible and emits one star particle, so the three
                    // stars come out roughly 30 calls apart.
                    if (factor3 > .8f && factor3 < .9f && stars == 3) {

                        gfxStars3.setVisible(true);
                        run(2);
                    } else if (factor3 > .5f && factor3 < .6f && stars >= 2) {
                        gfxStars2.setVisible(true);
                        run(1);
                    } else if (factor3 > .2f && factor3 < .3f && stars >= 1) {
                        gfxStars.setVisible(true);
                        run(0);
                    }
                    factor3 += .01f;
                } else {
                    // The last step can carry factor3 just over 1; this clamps it back to exactly
                    // 1.
                    if (factor3 > 1) {
                        factor3 = 1;
                    }
                }
            }
            // At 0.02 per call, factorTitle reaches 1 in about 50 calls; bubbles spawn while it is
            // below 0.30.
            if (factorTitle < 1f) {
                factorTitle += .02f;
                if (factorTitle > 0f && factorTitle < .30f) {
                    runBubble(btnTitle);
                }
                // Each button starts turned by -320 degrees, converted to radians, and eases back
                // upright with an overshoot as factorTitle nears 1.
                btnNext.setAngle(MathUtils.lerpOvershoot((float) -Math.toRadians(0 + 320), 0f, factorTitle));
                btnRetry.setAngle(MathUtils.lerpOvershoot((float) -Math.toRadians(0 + 320), 0f, factorTitle));
                btnShare.setAngle(MathUtils.lerpOvershoot((float) -Math.toRadians(0 + 320), 0f, factorTitle));
            } else {
                factorTitle = 1f;
            }
            // The title slides from -100 to centred. For example, a 200-wide title on a 320-wide
            // screen ends at 60.
            xTitle = (int) MathUtils.lerpOvershoot(Engine.scalei(-100), (Engine.getVirtualWidth() / 2) - txtTitle.getWidth() / 2f,
                    factorTitle);

            // The exact comparison holds only after the else branch above has clamped factorTitle,
            // so factor starts one call after the title finishes.
            if (factorTitle == 1) {
                if (factor < 1f) {
                    factor += .04f;
                } else {
                    factor = 1f;
                }
            }

        }
        super.onAction();
    }

    @Override
    public void onRender() {
        if (visible) {
            // Drawing happens only while visible: a transparent fill, then the children, then the
            // box and title on top.
            Engine.getRenderer().drawColor(App.TRANSPARENT);
            super.onRender();
            layerBox.drawXY(0, 0);
            txtTitle.drawXY(xTitle, Engine.scalei(35));
        }
    }

    /**
     * Each call emits one star particle on row 350, at x 100, 170 or 240 scaled units for offsets
     * 0, 1 and 2.
     */
    public void run(int offset) {
        for (int i = 0; i < 1; i++) {
            final ParticuleStar p = particleArray.allocate();
            final int xpos = Engine.scalei(100 + offset * 70);
            final int ypos = Engine.scalei(350);
            p.reset(xpos, ypos);
        }
    }

    /**
     * Each call adds two bubbles at the title's right end, 20 scaled units plus its height down.
     * They drift left with dy in [-1.1, 1.1), and a null from a full pool is skipped.
     */
    public void runBubble(UIButton b) {
        for (int i = 0; i < 2; i++) {
            final ParticuleBubble p = particleArrayBubble.allocate();
            if (p != null) {
                final int xpos = xTitle + (int) txtTitle.getWidth();
                final int ypos = Engine.scalei(20 + 0) + (int) txtTitle.getHeight();
                p.reset(xpos, ypos, 0.6f);
                p.dx = -3;
                p.dy = (float) (((Math.random() - 0.5f) * 2.2f));
            }
        }
    }

    public void show(int stars, String label) {
        // All three factors restart at 0, so the title, buttons and stars replay on every show.
        factor = 0;
        factor3 = 0;
        factorTitle = 0;
        this.stars = stars;
        // The gold stars are hidden here and shown by onAction in their time windows. Only the
        // stars the count will reveal get slot positions; for example, a count of 2 places the
        // first two at 60 and 160.
        gfxStars.setVisible(false);
        gfxStars2.setVisible(false);
        gfxStars3.setVisible(false);
        if (this.stars == 1) {
            gfxStars.setX(Engine.scalei(60));
            gfxStars.setY(Engine.scalei(350));
        } else if (this.stars == 2) {
            gfxStars.setX(Engine.scalei(60));
            gfxStars.setY(Engine.scalei(350));
            gfxStars2.setX(Engine.scalei(160));
            gfxStars2.setY(Engine.scalei(350));
        } else if (this.stars == 3) {
            gfxStars.setX(Engine.scalei(60));
            gfxStars.setY(Engine.scalei(350));

            gfxStars2.setX(Engine.scalei(160));
            gfxStars2.setY(Engine.scalei(350));

            gfxStars3.setX(Engine.scalei(260));
            gfxStars3.setY(Engine.scalei(350));
        }

        // The stars sound plays at once on show, before any star appears.
        App.sndStars.play();
        setEnabled(true);
        setVisible(true);
    }

}
