/*
 * Builds the settings screen: a background, a title box with a sliding title, sound and tutorial
 * check boxes, an about button, two bubble pools and a version label. Each onAction call advances
 * factor by 0.015 toward 1. That value drives the title, the row labels and the sound box. Only
 * once the sound box has reached its end position does factor2 start moving the tutorial box. Both
 * check boxes flip a global setting on touch down, and their starting look is read from those same
 * settings when the screen is built.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

final class LayoutSettings extends Container {

    /**
     * Pool of up to 100 bubble particles spawned at the title's right edge by runBubble; allocate
     * returns null once it is full.
     */
    NodeArray<ParticuleBubble> particleArrayBubble;
    private Text lblSettings;
    private Text lblSound;
    private Text lblTuto;
    private Text lblVersion;
    /**
     * Progress of the entry animation, from 0 up to 1; it is never reset in this class, so the
     * slide-in plays once per instance.
     */
    float factor;
    /**
     * Progress of the tutorial box's drop, advanced only after the sound box has finished moving.
     */
    float factor2;
    CheckBox cbSound;
    CheckBox cbTuto;
    /**
     * Current left edge of the title, recomputed in onAction and read by onRender and runBubble.
     */
    private int xTitle;
    private TextStyleStroked lblStyle;
    public Layer layerBox;
    public UIButton btnAbout;
    private NodeArray<Bubble> bubbleArray;
    int yMusic;
    int ySound;

    public LayoutSettings() {
        super();

        addChild(Background.createFromK(K.GFX_UI_BG_05));

        layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);

        lblSettings = Text.create(Engine.getResString(R.string.res_settings));
        lblSettings.setStyle(App.styleTitle);

        // One stroked style, white with a black outline at 30 scaled units, is shared by the
        // sound, tutorial and version labels.
        lblStyle = new TextStyleStroked();

        this.lblStyle.setStrokeWidth(Engine.scalei(1));
        this.lblStyle.setStrokeColor(Color.rgb(0, 0, 0));
        this.lblStyle.setSize(Engine.scalei(30));
        this.lblStyle.setColor(Color.rgb(255, 255, 255));
        this.lblStyle.setTypeface(Engine.getParameters().getDefaultTypeface());

        lblSound = Text.create(Engine.getResString(R.string.res_sound));
        lblTuto = Text.create(Engine.getResString(R.string.res_tutorial));
        lblSound.setStyle(lblStyle);
        lblTuto.setStyle(lblStyle);

        particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
        particleArrayBubble.setEnabled(true);
        particleArrayBubble.setVisible(true);

        // renderer type 1 is shown as "O", anything else as "C"
        lblVersion = Text.create("V " + Engine.getAppVersionName() + (Engine.getRendererType() == Engine.RENDERER_OPENGL ? "(O" : "(C")
                + (App.hd() ? "H)" : "M)"));
        // The version text ends in "H)" when App.hd() is true and "M)" otherwise.
        lblVersion.setStyle(lblStyle);

        addChild(particleArrayBubble);

        // Both boxes start at x 220, y -100 in scaled units, and onAction moves them into place.
        if (cbSound == null) {
            cbSound = new CheckBox() {

                @Override
                protected Layer getOff() {
                    return LayerManager.get(K.GFX_UI_BOX_SETTINGS);
                }

                @Override
                protected Layer getOn() {
                    return LayerManager.get(K.GFX_UI_BOX_SETTINGS_CHECKED);
                }

                @Override
                public void onTouchDown(int x, int y) {
                    // The sound setting flips before super.onTouchDown runs, so the change happens
                    // on the press; the empty onTouchUp means the release adds nothing.
                    Engine.setSFXEnabled(!Engine.isSFXEnabled());
                    super.onTouchDown(x, y);
                }

                @Override
                public void onTouchUp(int x, int y) {
                }
            };
            cbSound.setX(Engine.scalei(220));
            cbSound.setY(Engine.scalei(-100));
        }

        if (cbTuto == null) {
            cbTuto = new CheckBox() {

                @Override
                protected Layer getOff() {
                    return LayerManager.get(K.GFX_UI_BOX_SETTINGS);
                }

                @Override
                protected Layer getOn() {
                    return LayerManager.get(K.GFX_UI_BOX_SETTINGS_CHECKED);
                }

                @Override
                public void onTouchDown(int x, int y) {
                    // Flips the tutorial flag and persists it with ManagerProgress.save before the
                    // box updates its look.
                    App.showTuto = !App.showTuto;
                    ManagerProgress.save();
                    super.onTouchDown(x, y);
                }

                @Override
                public void onTouchUp(int x, int y) {
                }
            };
            cbTuto.setX(Engine.scalei(220));
            cbTuto.setY(Engine.scalei(-100));

        }
        // Each box's active flag and picture are synced with the current setting, so a muted game
        // opens with an unchecked sound box.
        if (Engine.isSFXEnabled()) {
            cbSound.active = true;
            cbSound.setBackground(cbSound.getOn());
        }

        else {
            cbSound.active = false;
            cbSound.setBackground(cbSound.getOff());
        }

        if (App.showTuto) {
            cbTuto.active = true;
            cbTuto.setBackground(cbSound.getOn());
        }

        else {
            cbTuto.active = false;
            cbTuto.setBackground(cbSound.getOff());
        }
        // The about button sits 10 scaled units from the left edge and 140 above the bottom of the
        // virtual screen.
        btnAbout = new UIButton(Engine.getResString(R.string.res_about), Engine.scalei(10),
                Engine.getVirtualHeight() - Engine.scalei(140), App.ID_SETTINGS_ABOUT, K.GFX_UI_BUTTON_GOUTTE_LARGE_ON, K.GFX_UI_BUTTON_GOUTTE_LARGE_OFF);

        // All twenty Bubble nodes are allocated up front, so the pool is full from the start.
        this.bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
        for (int i = 0; i < 20; i++) {
            final Bubble b = this.bubbleArray.allocate();
            b.setTitle();
        }
        addChild(this.bubbleArray);
        addChild(btnAbout);
        addChild(cbSound);
        addChild(cbTuto);

    }

    @Override
    public void onAction() {
        // At 0.015 per call, factor takes about 67 calls to reach 1. It can pass 1 slightly on its
        // last step and is clamped to exactly 1 on the next call. While it lies between 0 and
        // 0.30, roughly the first 19 calls, runBubble adds two particles each time.
        if (factor < 1f) {
            factor += .015f;
            if (factor > 0f && factor < .30f) {
                runBubble();
            }
        } else {
            factor = 1f;
        }
        // The sound box falls from -100 to 190 scaled units. The tutorial box stays hidden until
        // the sound box sits exactly on 190; then it shows and eases from 210 to 250 at 0.03 per
        // call.
        cbSound.setY(MathUtils.lerpAccelerate(Engine.scalei(-100), Engine.scalei(190), factor));
        if (cbSound.getY() == Engine.scalei(190)) {
            if (factor2 < 1f) {
                factor2 += .03f;
            } else {
                factor2 = 1f;
            }
            cbTuto.setVisible(true);
            cbTuto.setY(MathUtils.lerpOvershoot(Engine.scalei(210), Engine.scalei(250), factor2));

        } else {
            cbTuto.setVisible(false);
        }
        // The title slides in from -200 to the horizontal centre with an overshoot. For example, a
        // 100-wide title on a 320-wide screen ends at 110.
        xTitle = (int) MathUtils.lerpOvershoot(Engine.scalei(-200), (Engine.getVirtualWidth() / 2) - lblSettings.getWidth() / 2f,
                factor);

        super.onAction();
    }

    @Override
    public void onRender() {
        // Children render first, so the title box and labels drawn below sit on top of the
        // background, bubbles and buttons.
        super.onRender();
        layerBox.drawXY(0, 0);

        // Both row labels share factor with the title, easing from -200 to 50 on rows 200 and 270.
        lblSound.drawXY((int) MathUtils.lerpOvershoot(Engine.scalei(-200), Engine.scalei(50), factor), Engine.scalei(200));
        lblTuto.drawXY((int) MathUtils.lerpOvershoot(Engine.scalei(-200), Engine.scalei(50), factor), Engine.scalei(270));

        lblSettings.drawXY(xTitle, Engine.scalei(35));
        // The version label is pinned to the left edge, 30 scaled units above the bottom.
        lblVersion.drawXY(0, (Engine.getVirtualHeight() - Engine.scalei(30)));
    }

    public void runBubble() {
        // Each call emits two particles at the title's right end, 50 scaled units plus the title
        // height down. dx -3 drifts them left, and dy is Math.random() minus 0.5, times 2.2, so it
        // lies in [-1.1, 1.1). A null from a full pool skips that particle.
        for (int i = 0; i < 2; i++) {
            final ParticuleBubble p = particleArrayBubble.allocate();
            if (p != null) {
                final int xpos = xTitle + (int) lblSettings.getWidth();
                final int ypos = Engine.scalei(50 + 0) + (int) lblSettings.getHeight();
                p.reset(xpos, ypos, 0.6f);
                p.dx = -3;
                p.dy = (float) (((Math.random() - 0.5f) * 2.2f));
            }
        }
    }

}
