/*
 * Builds an overlay that explains one special grid item, with a title box, an item picture, a
 * description, an OK button and an optional never-show check box. The panel starts hidden and
 * disabled. show picks the picture and texts for an EnumSpecialType, resets both animation factors
 * and turns the panel on, and hide turns it off again. onAction moves factorTitle, which places
 * the bubble spawn point, while onActionProc moves factor, which slides the drawn title in.
 * showNever reveals the check box and its caption; pressing the box flips App.showTuto and saves
 * progress.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

final class LayoutTutoArcade extends Container {

    NodeArray<ParticuleBubble> particleArrayBubble;
    /**
     * Progress of the drawn title's slide, advanced by onActionProc at 0.04 per call.
     */
    private float factor;
    /**
     * Progress used for xTitle and bubble spawning, advanced by onAction at 0.02 per call.
     */
    public float factorTitle;
    public Layer layerItem;
    public Layer layerBox;
    public Text txtDesc;
    public Text txtNever;
    public Text txtTitle;
    public int xTitle;
    /**
     * Built as a field initializer, so the button already exists when the constructor body adds it
     * as a child.
     */
    public UIButton btnOk = new UIButton("", Engine.scalei(120), Engine.scalei(300), App.TUTO_OK, K.GFX_UI_NEXT_ON_BIS, K.GFX_UI_NEXT_ON_BIS);
    /**
     * Set by show; while it is false, onActionProc snaps factor straight to 1.
     */
    private boolean show;
    private NodeArray<Bubble> bubbleArray;
    CheckBox cbNever;
    public boolean showNever;

    public LayoutTutoArcade() {
        super();

        layerBox = LayerManager.get(K.GFX_UI_BOX_TITLE);
        // This title text is replaced by show for every listed item type.
        txtTitle = Text.create(Engine.getResString(R.string.res_quit));

        txtTitle.setStyle(App.styleTitle);

        particleArrayBubble = new NodeArray<ParticuleBubble>(ParticuleBubble.class, 100);
        particleArrayBubble.setEnabled(true);
        particleArrayBubble.setVisible(true);
        addChild(particleArrayBubble);

        this.bubbleArray = new NodeArray<Bubble>(Bubble.class, 20);
        for (int i = 0; i < 20; i++) {
            final Bubble b = this.bubbleArray.allocate();
            b.setTitle();
        }
        addChild(this.bubbleArray);
        // An 18-unit stroked style, white with a black outline, shared by the description and the
        // never caption.
        TextStyleStroked lblStyle = new TextStyleStroked();
        lblStyle.setStrokeWidth(Engine.scalei(1));
        lblStyle.setStrokeColor(Color.rgb(0, 0, 0));
        lblStyle.setSize(Engine.scalei(18));
        lblStyle.setColor(Color.rgb(255, 255, 255));
        lblStyle.setTypeface(Engine.getParameters().getDefaultTypeface());

        addChild(btnOk);
        txtDesc = Text.create();

        txtDesc.setStyle(lblStyle);
        // Uses the same box pictures as the settings screen. Pressing it flips App.showTuto and
        // saves progress, and the empty onTouchUp means the release adds nothing.
        cbNever = new CheckBox() {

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
                App.showTuto = !App.showTuto;
                ManagerProgress.save();
                super.onTouchDown(x, y);
            }

            @Override
            public void onTouchUp(int x, int y) {
            }
        };

        cbNever.setX(Engine.scalei(250));
        cbNever.setY(Engine.scalei(380));
        // Stays hidden, together with its caption in onRender, until showNever is called.
        cbNever.setVisible(false);
        addChild(cbNever);

        txtNever = Text.create();
        txtNever.setStyle(lblStyle);
        txtNever.setText(Engine.getResString(R.string.tuto_never));
        showNever = false;
        // The panel starts off and only appears once show runs.
        setEnabled(false);
        setVisible(false);
    }

    public void hide() {
        setEnabled(false);
        setVisible(false);
    }

    @Override
    public void onAction() {
        // Steps of 0.02 bring factorTitle to 1 in about 50 calls. Bubbles spawn while it lies
        // between 0 and 0.30, about 14 calls of two particles each.
        if (factorTitle < 1f) {
            factorTitle += .02f;
            if (factorTitle > 0f && factorTitle < .30f) {
                runBubble();
            }
        } else {
            factorTitle = 1f;
        }
        // xTitle does not position the drawn title here; it only places the bubbles at the title's
        // right end.
        xTitle = (int) MathUtils.lerpOvershoot(Engine.scalei(-100), (Engine.getVirtualWidth() / 2) - txtTitle.getWidth() / 2f,
                factorTitle);

        super.onAction();
    }

    @Override
    public void onActionProc() {
        super.onActionProc();
        // With show set, factor climbs to 1 in 25 calls; otherwise it stays at 1.
        if (show && factor < 1f) {
            factor += .04f;
        } else {
            factor = 1f;
        }

    }

    @Override
    public void onRender() {
        // The visible check makes drawing a no-op while hidden. A transparent fill goes first,
        // then the children, then the box, title and texts on top.
        if (visible) {
            Engine.getRenderer().drawColor(App.TRANSPARENT);
            super.onRender();
            layerBox.drawXY(0, 0);
            // The title slides from -200 to centred using factor rather than xTitle.
            txtTitle.drawXY((int) MathUtils.lerpOvershoot(Engine.scalei(-200), (Engine.getVirtualWidth() - txtTitle.getWidth()) / 2f,
                    factor), Engine.scalei(35));
            txtDesc.drawXY((int) (Engine.getVirtualWidth() / 2 - txtDesc.getWidth() / 2f), Engine.scalei(250));
            // The item picture is centred horizontally at 135 scaled units; layerItem is set only
            // by show.
            layerItem.drawXY(Engine.getVirtualWidth() / 2 - layerItem.getWidth() / 2, Engine.scalei(135));

            if (showNever) {
                // The caption is shifted 25 scaled units left of centre so it sits beside the
                // check box.
                txtNever.drawXY((int) (Engine.getVirtualWidth() / 2 - txtNever.getWidth() / 2f - Engine.scalei(25)), Engine.scalei(390));
            }
        }
    }

    public void runBubble() {
        // Each call adds two particles at the title's right end, 20 scaled units plus the title
        // height down. They drift left with a random dy in [-1.1, 1.1), and a null from a full
        // pool is skipped.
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

    /**
     * Both factors restart at 0, so every call replays the slide-in.
     */
    public void show(EnumSpecialType type) {
        factor = 0f;
        factorTitle = 0f;
        show = true;
        switch (type) {
        case MALUS_LOCK:
            layerItem = LayerManager.get(K.GFX_UI_MALUS_LOCKED);
            txtDesc.setText(Engine.getResString(R.string.tuto_lock_desc));
            txtTitle.setText(Engine.getResString(R.string.tuto_lock_title));
            break;
        case BONUS_X2:
            layerItem = LayerManager.get(K.GFX_UI_BONUS_SCOREX2);
            txtDesc.setText(Engine.getResString(R.string.tuto_x2_desc));
            txtTitle.setText(Engine.getResString(R.string.tuto_x2_title));
            break;
        case BONUS_X4:
            layerItem = LayerManager.get(K.GFX_UI_BONUS_SCOREX4);
            txtDesc.setText(Engine.getResString(R.string.tuto_x4_desc));
            txtTitle.setText(Engine.getResString(R.string.tuto_x4_title));
            break;
        case MALUS_BLOCK:
            layerItem = LayerManager.get(K.GFX_UI_MALUS_CROSS);
            txtDesc.setText(Engine.getResString(R.string.tuto_block_desc));
            txtTitle.setText(Engine.getResString(R.string.tuto_block_title));
            break;
        case BONUS_EMPTY:
            layerItem = LayerManager.get(K.GFX_UI_BONUS_VIDANGE);
            txtDesc.setText(Engine.getResString(R.string.tuto_flush_desc));
            txtTitle.setText(Engine.getResString(R.string.tuto_flush_title));
            break;
        // Any other type keeps the picture and texts from the previous call.
        default:
            break;
        }
        setEnabled(true);
        setVisible(true);

    }

    /**
     * Turns on both the caption drawn by onRender and the check box beside it; both stay on for
     * later shows.
     */
    public void showNever() {
        showNever = true;
        cbNever.setVisible(true);
    }

}
