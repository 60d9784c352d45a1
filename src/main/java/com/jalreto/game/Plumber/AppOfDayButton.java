/*
 * Button that shows a promoted app's icon over a fixed background, with a caption below. The
 * constructor starts a thread that waits for MMUSIA.api and fetches the bitmap. It wraps the
 * bitmap in a Text whose custom style draws it scaled to the button, then publishes that Text
 * through the volatile field t. Rendering and touch both check t, so until it is set only the
 * background is drawn and touches are ignored.
 */
package com.jalreto.game.Plumber;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.elrinix.ui.Label;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.image.ImageCache;

public class AppOfDayButton extends EControl {
	volatile Text t;
	Layer back; 
	public AppOfDayButton(float x, float y, float width, float height) {
		super();
		this.x = x;
		this.y = y;
		setWidth(width);
		setHeight(height);
		back = LayerManager.get(K.GFX_UI_APPOFDAY_ON);
		addLabel("more games");
		request();
	}

	 private void request(){	
		 Runnable rRequest = new Runnable() {
			// Entry point.
			@Override
			public void run() {
				// Loads twice: once at start, then ten seconds later with the id already shown. A
				// changed promoted app replaces the icon; an unchanged one is left as it is.
				int oldId  = load(-1);
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				load(oldId);
			}
		 
			public int load(int oldId) {
				try {
					int i = 1;
					// Waits for MMUSIA.api at most four times, sleeping 1, 2, 3 and then 4 seconds
					// (10 s in all) before the checks below decide.
					while ( i < 5) {
						if (MMUSIA.api != null) 
							break;
						Thread.sleep(i*1000);
						i = i + 1;
						
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		 		int id = oldId;
				if ((MMUSIA.api != null) && (MMUSIA.api.appodayIconUrl != null)) {
					if (MMUSIA.api.appodayId != oldId) {
						Bitmap bitmap = ImageCache.requestAppOfTheDayBitmap(Engine.getActivity());
						Text text = Text.create("DIRTY HACK");
						text.setStyle(new TextStyle() {
							private Bitmap bm;
							private Text t;
			
							@Override
							public int getColor() {
								return 0;
							}
			
							@Override
							public float getSize() {
								return 12;
							}
			
							@Override
							public void getTextBounds(String text, int start,
									int end, Rect bounds) {
								bounds.left = 0;
								bounds.top = 0;
								bounds.right = (int) Math.ceil(AppOfDayButton.this.getWidth());
								bounds.bottom =  (int) Math.ceil(AppOfDayButton.this.getHeight());
							}
			
							@Override
							public Text getTextObject() {
								return t;
							}
			
							@Override
							public Typeface getTypeface() {
								return null;
							}
			
							@Override
							public void render(Canvas c,
									float x, float y, String text) {
								Paint p = new Paint();
								p.setFilterBitmap(true);
								if (bm != null) 
									c.drawBitmap(Bitmap.createScaledBitmap(bm, (int) AppOfDayButton.this.getWidth(),
										(int) AppOfDayButton.this.getHeight(), true), 0, 0, p);
							}
			
							// Called on the new style as an argument expression, so it runs before
							// setStyle receives the style and the bitmap is in place before the
							// text is drawn.
							public TextStyle set(Bitmap bitmap, Text t) {
								bm = bitmap;
								t.invalidate();
								return this;
							}
			
							@Override
							public void setColor(int color) {
							}
			
							@Override
							public void setSize(float size) {
							}
			
							@Override
							public void setTextObject(Text t) {
								this.t = t;
							}
			
							@Override
							public void setTypeface(Typeface face) {
								
							}
						}.set(bitmap, text));
						// Published only once its style is set, for the render thread to draw.
						t = text;
						id = MMUSIA.api.appodayId;
					}
				} else {
					// -1 means nothing is loaded, so the next call rebuilds the icon for whatever
					// id it then finds.
					id = -1;
				}
				return id;
			}
		 };
		 
		 new Thread(rRequest).start();
	 }

	public void addLabel(String label) {
		Label lbl = new Label();
		lbl.setText(label);
		lbl.setTextSize(9);
		lbl.setBColor(0xAA000000);
		lbl.setTextColor(0xFFFFFFFF);
		lbl.setAlignHorizontal(0);
		// The caption sits below the button: x at three quarters of its width, y at one and a half
		// times its height.
		lbl.setX(getWidth() * .75f);
		lbl.setY(getHeight() * 1.5f);
		addChild(lbl);
	}

	@Override
	public void onRenderProc() {
		back.drawXY(0,0);
		if ( t != null)
			t.drawXY(Engine.scalei(8),Engine.scalei(8));

	}
	@Override
	public void onTouchDown(int x, int y) {
		if ( t != null) {
			Engine.getTracker().track("appoftheday");
			MMUSIA.openAppOfTheDay(Engine.getActivity());
		}
	}
}
