/*
 * Shows a vertically scrolling list of worlds (packs), lets the player fling it and tap an
 * unlocked row, then slides the rows off the screen and switches to the level selector. The touch
 * handlers write the scroll offset and a fling velocity. onAction applies and damps that velocity,
 * clamps the offset and advances the slide-out timer. The nested UIPack node reads the same
 * offset, selection and timer fields on each render to draw the rows and the scroll thumb.
 * setScrolls and setTracker must be called before the first frame or touch, and the constructor
 * builds the UIPack that loads the shared static images.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.node.Node;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

import java.util.ArrayList;

public class UISelectorPack extends Container implements ITouchable {

	public static Layer gfx_locked;
	public static Layer gfx_unlocked;
	public static Layer gfx_current;
	public static Layer opacity;
	public static Layer opacitylow;
	public static Layer imgworld;
	public static Layer slider;
	public static Layer star;
	/**
	 * Row index from the last tap, used both to highlight that row and as the pack handed to the
	 * level selector.
	 */
	public static int idWorld;

	/**
	 * Raised when a tap lands on a row past App.maxPack; this class only ever sets it.
	 */
	public static boolean call = false;
	public static ArrayList<Text> worldAtlas;
	public static ArrayList<Text> completeAtlas;

	/**
	 * Vertical scroll offsets in pixels; only the entry at currentPack is read or written here, so
	 * the array needs at least 8 entries.
	 */
	private float[] scrolls;
	
	public VelocityTracker _tracker;
    private static float _oldScrollY;
    boolean movedY;
	int lastX, lastY;
	long lastTick;
	boolean released;
	public Text title;
    private static float _ly;
    private static float _velocity;
    private boolean selected = false;
    final int marginTop = (int) Engine.scalef(52);
    int realW;
    int realH;
    int height;
    float factor;
    
    /**
     * Fixed index into scrolls and the parity base for the alternating row bands; drawWorlds draws
     * nothing unless it is below ManagerLevels.PACKS.
     */
    private int currentPack = 7;
    float decalageX;
    public boolean go = false;
	boolean run = false;
	Layer pub;
	
	TextStyleStroked style;
	int marginLeft = Engine.getVirtualWidth() / 12;
    int marginRight = marginLeft;
    int marginBottom = Engine.scalei(44);
    
	public void setScrolls(float[] scrolls) {
		this.scrolls = scrolls;
	}
	
	public float[] getScrolls() {
		return this.scrolls;
	}
	
	public void setTracker(VelocityTracker value) {
		this._tracker = value;
	}
	
	public VelocityTracker getTracker() {
		return this._tracker;
	}
	
	public UISelectorPack() {
		 
		
		// The list area inside the margins; realH is the viewport height that the scroll clamps
		// subtract from the content height.
		realW = Engine.getVirtualWidth() - marginLeft - marginRight;
		realH = Engine.getVirtualHeight() - marginTop - marginBottom;
       
        worldAtlas = new ArrayList<Text>();
        completeAtlas = new ArrayList<Text>();
        
        GradiantStyler 	style = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		style.setSize(Engine.scalei(22));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		TextStyleStroked style1 = new TextStyleStroked();
        style1.setStrokeWidth(Engine.scalei(2));
        style1.setStrokeColor(Color.rgb(0, 0, 0));
        style1.setSize(Engine.scalei(22));
        style1.setColor(Color.rgb(255, 180, 0));
        style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		TwoRenderTextStyle trts = new TwoRenderTextStyle(style1,style);
        
      //World 
      for(int i = 0; i <= ManagerLevels.PACKS; i++){
    	  // The inclusive loop bound builds PACKS+1 labels, one more than the rows drawWorlds
    	  // reaches.
    	  Text txt = Text.create(Engine.getResString(R.string.res_name_world)+" "+(i+1));
    	  txt.setStyle(trts);
    	  worldAtlas.add(txt);
      }
        
		//Complete %
		for(int i = 0; i <= ManagerLevels.PACKS; i++){
			Text txt = Text.create(ManagerProgress.getProgressPack(i)+"%");
			txt.setStyle(trts);
			completeAtlas.add(txt);
		}
        
        addChild(Background.createFromK(K.GFX_UI_BG_05));
        addChild(new UIPack());
        addChild(Background.createFromK(K.GFX_UI_OVERLAY_SELECT_WORLDL));
        title = Text.create(Engine.getResString(R.string.res_name_challenge));
		title.setStyle(App.style);
		
	}

	public void focusOnLevel(int _currentLevelId) {
		imgworld = gfx_unlocked;
		// Puts the target row two rows below the top: with a row step of 100, level 5 gives an
		// offset of 300, which is then clamped to the scrollable range. It needs gfx_unlocked
		// loaded and scrolls set.
		int _realH = imgworld.getHeight()+Engine.scalei(10);
		scrolls[currentPack] = Math.max(0, _currentLevelId-2)*_realH;
		scrolls[currentPack] = Math.max(0, scrolls[currentPack]);
		scrolls[currentPack] = Math.min(scrolls[currentPack], (ManagerLevels.PACKS)*_realH-realH);
	}

	@Override
	public void onRender() {
		super.onRender();
		//World title
		title.drawXY((int) (Engine.getVirtualWidth() / 2 - title.getWidth() / 2f), Engine.scalei(5));
	}
	
	@Override
	public void onRenderProc() {
		super.onRenderProc();
	}
	
	@Override
	public void onAction() {
		Engine.addTouchListener(this);
		imgworld = gfx_unlocked;
		height = imgworld.getHeight();
		int worldCount = ManagerLevels.PACKS;
        // Fling: add the velocity, flag movement, clamp to [0, (height+scalei(5))*PACKS - realH],
        // then damp by 0.9 per frame (20, 18, 16.2, …) until it falls under 1 and snaps to 0.
        float oldY = this.scrolls[this.currentPack];
        this.scrolls[this.currentPack] += _velocity;
        if (oldY != this.scrolls[this.currentPack])
        	movedY = true;
        this.scrolls[this.currentPack] = Math.max(0, this.scrolls[this.currentPack]);
        this.scrolls[this.currentPack] = Math.min(this.scrolls[this.currentPack], (height+Engine.scalei(5))*(worldCount)-realH);
        if (_velocity != 0f) {
        	_velocity *= 0.9f;
        	if (Math.abs(_velocity)<1f)
        		_velocity = 0f;
        }
        
        
		// factor climbs from 0 to 1 in steps of 0.02, about 50 frames; a pending run switches
		// scenes, passing idWorld as the pack, only once factor reaches 1 and go is clear.
		if (factor < 1.0f) {
			factor += 0.02f;
		} else if (go) {
			go = false;
		} else if (run) {
			
			SceneSelectorLevel.currentpack = idWorld;
			Engine.setScene(App.sceneSelectorLevel);
			factor = 1.0f;
			run = false;
		}
		// This check sits after the factor block, so the frame that sees a tap only resets factor;
		// the slide-out starts advancing on the next frame.
		if (selected) {
			run = true;
			factor = 0.0f;
			selected = false;
		}
		
		super.onAction();
	}

	
	@Override
	public boolean onProcessTouchDown(int x, int y) {
        // Keeps the offset and finger position so onProcessTouchUp can tell a tap from a drag, and
        // stops any running fling.
        _oldScrollY = this.scrolls[this.currentPack];
        lastTick =   Engine.getTick();
        lastX = x;
        lastY = y;
        released = false;
        movedY = false;
        _tracker.addMovement(x, y);
        _ly = y;
        _velocity = 0f;
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		_tracker.addMovement(x, y);
		// A finger moving up (smaller y) raises the offset, so the content follows the finger; the
		// next onAction clamps it.
		this.scrolls[this.currentPack]+=_ly-y;
		_ly = y;
		return false;
	}
	
	@Override
	public boolean onProcessTouchUp(int x, int y) {
		_tracker.addMovement(x, y);
		_tracker.computeCurrentVelocity(100);
		// Negated because a downward finger velocity must scroll toward smaller offsets.
		_velocity = -_tracker.getYVelocity();
		released = true;
		movedY = false;
        
        // A tap needs no fling, under 10 px of scroll change and under 10 px of finger travel on
        // each axis, inside the list column.
        if (_velocity == 0f && Math.abs(_oldScrollY - this.scrolls[this.currentPack])<10f) {
        	
        	if (Math.abs(lastY-y)<10 && Math.abs(lastX-x)<10) {
        		if ((x>=marginLeft) && (x<=marginLeft+realW)) {
        			// Maps screen y to a row: y 300, offset 150, marginTop 52 and height 100 give
        			// (300+150-52)/100 = 3. Rows up to App.maxPack are selectable; later rows only
        			// raise call.
        			idWorld = (int) ((y+this.scrolls[this.currentPack]-marginTop)/height);
        			if ((idWorld>=0) && (idWorld < ManagerLevels.PACKS)) {	
	        			if (idWorld <= App.maxPack) {
	        				App.sndClick.play();
	        				selected = true;
	        			} else {
	        				call = true;
	        				selected = false;
	        			}
        			}
        		}
        	}
        }
        
		return false;
	}
	
	public class UIPack extends Node {
		
		public Text world;
		public Text complete;	

		
		public UIPack() {
			// These statics are assigned only here, so focusOnLevel, onAction and the drawing code
			// depend on a UIPack having been built.
			gfx_locked = LayerManager.get(K.GFX_UI_PACK_LOCKED);
			gfx_unlocked = LayerManager.get(K.GFX_UI_PACK_UNLOCKED);
			gfx_current = LayerManager.get(K.GFX_UI_PACK_CURRENT);
			opacity = LayerManager.get(K.GFX_UI_BANDE_LEVEL);
			opacitylow = LayerManager.get(K.GFX_UI_BANDE_LEVEL_2);
	        slider = LayerManager.get(K.GFX_UI_SCROLL_BAR);
	        star = LayerManager.get(K.GFX_PLAY_STAR_ON);
		}
		
		@Override
		public void onAction() {
			super.onAction();
		}
		
	    @Override
		public void onRender() {
	    	// Rows are drawn before the child nodes, so the children paint over them.
	    	drawWorlds((int) decalageX);
			super.onRender();
	    }
	    
	    private void drawWorlds(int decalage) {

	        int worldCount = ManagerLevels.PACKS;
	        if ((currentPack<0) || (currentPack>=worldCount)) 
	            return;
	        
	        realW += marginLeft;
	        marginLeft = 0;
	        int _Height;
	        _Height = gfx_unlocked.getHeight();
	        
	        // Starts at the row partly hidden under the top and stops at the first row that begins
	        // below the bottom of the screen.
	        int firstVisibleWorld = (int) Math.floor(scrolls[currentPack] / _Height);
	        
	        for (int worldId = firstVisibleWorld; worldId < worldCount; worldId++) {
	            int worldY = (int) (marginTop + worldId * _Height - scrolls[currentPack]);
	            if (worldY>Engine.getVirtualHeight())
	            	break;
	            
	            // During run, even rows slide right and odd rows slide left as factor goes from 0
	            // to 1; during go they slide back to 0 from the same sides.
	            if (run) {
					if (worldId % 2 == 0) {
						decalage = (int) MathUtils.lerpAccelerate(0, Engine.getVirtualWidth(), factor);
					} else {
						decalage = (int) MathUtils.lerpAccelerate(0, -Engine.getVirtualWidth(), factor);
					}
				} else if (go) {
					if (worldId % 2 == 0) {
						decalage = (int) MathUtils.lerpAccelerate(Engine.getVirtualWidth(), 0, factor);
					} else {
						decalage = (int) MathUtils.lerpAccelerate(-Engine.getVirtualWidth(), 0, factor);
					}
				}	 
	            drawpack(worldId, worldY, decalage);
	        }
    
	        // Slider
	        int sliderHeight = Engine.getVirtualHeight() - marginTop - marginBottom - Engine.scalei(5);
	        // The thumb is 7/worldCount of the track, and its top moves in proportion to offset
	        // over scrollable height: a 600 track and 20 worlds give a 210 thumb that ends 390
	        // below the track top at full scroll. It moves with the last drawn row's decalage.
	        float realHeight = worldCount  * _Height - realH;
	        int sliderIconHeight = (sliderHeight * 7) / worldCount;
	        int sliderY = (int) (marginTop + Engine.scalei(2) + scrolls[currentPack] / realHeight * (sliderHeight - sliderIconHeight));
	        slider.drawXY(marginLeft+decalage+realW+Engine.scalei(7), sliderY);
	    }

	    private void drawpack(int packId, int y, int decalage) {
	    	int arrMaxPack = ManagerLevels.PACKS;
	        if ((packId > arrMaxPack) || (packId < 0))
	            return;
	        
	        // Picks the image by lock state: the row at App.maxPack uses the current image, later
	        // rows the locked one and earlier rows the unlocked one.
	        if (packId == App.maxPack)
	    		imgworld = gfx_current;
    	    else if (packId > App.maxPack)
        		imgworld = gfx_locked;
    	    else if (packId < App.maxPack)
    	    	imgworld = gfx_unlocked;
	        
	        // si packId pair, afficher l'item sur le background
	        if (((currentPack+packId) % 2) == 1) {
	            opacity.drawXY(marginLeft+decalage, Engine.scalei(5)+y);
	        }
	        opacitylow.drawXY(marginLeft+decalage, Engine.scalei(5)+y);
	        
	        
	        // The tapped row's labels use a darker orange until the next onAction clears selected.
	        if (selected && (idWorld==packId)) {
	            imgworld.drawXY(marginLeft+decalage, Engine.scalei(5)+y);
	        	worldAtlas.get(packId).getStyle().setColor(Color.rgb(205, 126, 23));
				completeAtlas.get(packId).getStyle().setColor(Color.rgb(205, 126, 23));
	        } else {
	        	worldAtlas.get(packId).getStyle().setColor(Color.rgb(255, 180, 0));
				completeAtlas.get(packId).getStyle().setColor(Color.rgb(255, 180, 0));
	        	imgworld.drawXY(marginLeft+decalage, Engine.scalei(5)+y);
	        }        
	        
	            int worldX=marginLeft+decalage + Engine.scalei(5) + imgworld.getWidth()+ Engine.scalei(15);
	            worldAtlas.get(packId).drawXY(worldX, y + imgworld.getHeight()/2);
	            
	            int completeW;
	            // The star and percent are anchored to the right end of the row; completeW drops
	            // marginLeft only for pack 100.
	            if (packId==100)
	            	completeW=0;
	            else
	            	completeW=marginLeft;
	            
	            int widthStar = Engine.scalei(20);
	            int completeY=y + imgworld.getHeight()/2 - widthStar/2;
	            
	            //Stars
	            int completeX1 = (completeW + decalage + realW + widthStar) - (Engine.scalei(5) + Engine.scalei(32)) * 3;
	            star.drawXY(completeX1, Engine.scalei(2) + completeY);
	            
	            int completeX2 = (completeW + decalage + realW + widthStar) - (Engine.scalei(5) + widthStar) * 3;
	            completeAtlas.get(packId).drawXY(completeX2, Engine.scalei(7) + completeY);
	    }
	}

	/**
	 * Rebuilds only the percentage labels from ManagerProgress, keeping PACKS+1 entries with the
	 * same two-layer style; the world names stay as the constructor built them.
	 */
	public void update() 
	{
		GradiantStyler 	style = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		style.setSize(Engine.scalei(22));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		TextStyleStroked style1 = new TextStyleStroked();
        style1.setStrokeWidth(Engine.scalei(2));
        style1.setStrokeColor(Color.rgb(0, 0, 0));
        style1.setSize(Engine.scalei(22));
        style1.setColor(Color.rgb(255, 180, 0));
        style1.setTypeface(Engine.getParameters().getDefaultTypeface());
		TwoRenderTextStyle trts = new TwoRenderTextStyle(style1,style);
        
      //Complete %
        completeAtlas = new ArrayList<Text>();
		for(int i = 0; i <= ManagerLevels.PACKS; i++){
			Text txt = Text.create(ManagerProgress.getProgressPack(i)+"%");
			txt.setStyle(trts);
			completeAtlas.add(txt);
		}
	}
}
