/*
 * Holds a string and lazily turns it into positioned lines for a renderer-specific subclass to
 * draw. Setters only flag work: parceled false means the text must be split again, measured false
 * means sizes and offsets must be recomputed, and dirty means the drawn output must be rebuilt.
 * updateOnAction splits the text (by newline, or by word wrap against clipWidth), caps it at
 * maxLines and then measures; updateOnRender then runs the onRebuildText hook once per dirty
 * state. Instances come from Engine.renderer through the static factories, and the TextStyle both
 * measures and draws, so it is bound back to its Text.
 */
package com.elrinix;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.styles.TextStylePlain;
import com.elrinix.utils.TextUtils;

import java.util.StringTokenizer;

public abstract class Text {
	/*
	 * Wrapper internal class
	 */
    public final class Parcel {
		public Rect	   b = new Rect();

		@SuppressWarnings("hiding")
		public int     h;
		@SuppressWarnings("hiding")
		public int     l;
    	public String  s;

    	@SuppressWarnings("hiding")
		public int     w;
    	@SuppressWarnings("hiding")
    	public int     x;
    	@SuppressWarnings("hiding")
    	public int     y;

    	public Parcel(final String chunk) {
    		s = chunk;
    	}

    	public void measure() {
			style.getTextBounds(this.s, 0, this.s.length(), this.b);
			w = b.right - b.left;
			h = b.bottom - b.top;
			// l works out to -b.top; for example, top -20 and bottom 5 give h 25 and l 20, and
			// computeYOffset adds l to each row's top.
			l = h - b.bottom;
		}

		/**
		 * Used after word wrap to drop the spaces the tokenizer keeps at the start and end of a
		 * line.
		 */
		public void trim() {
			s = s.trim();
		}
    }

	/*
	 * Static methods
	 */
    public static final Text create() {
		// The active renderer picks the concrete subclass, so Engine.renderer must be set before
		// any factory is called.
		return Engine.renderer.createText();
	}

    public static final Text create(final String text) {
    	final Text obj = Engine.renderer.createText();
		obj.setText(text);
		return obj;
    }

    public static final Text create(final String text, final float size) {
    	final Text obj = Engine.renderer.createText();
    	obj.setText(text);
    	obj.setSize(size);
		return obj;
    }

    public static final Text createFromRes(final int id) {
    	final Text obj = Engine.renderer.createText();
    	// The resource id is resolved through the application's strings once, at creation time.
    	obj.setText(Engine.application.getString(id));
		return obj;
    }

    public static final Text createFromRes(final int id, final float size) {
    	final Text obj = Engine.renderer.createText();
    	obj.setText(Engine.application.getString(id));
    	obj.setSize(size);
		return obj;
    }

	/*
	 * Attributes
	 */
    protected int        clipWidth    = 0;
    protected int        clipHeight   = 0;
    /**
     * Upper bound on the number of parcels; word wrap writes temp[0] unconditionally, so it needs
     * at least 1 when wordWrap is on.
     */
    protected int        maxLines     = 1;
    /**
     * Extra vertical gap added between consecutive lines, never after the last one.
     */
    protected float      interline    = 0.0f;

    protected float      width        = 0.0f;
    protected float      height       = 0.0f;
    protected float      baseLine     = 0.0f;
    /**
     * Starts true so the first render pass runs onRebuildText.
     */
    protected boolean    dirty        = true;
    protected boolean    wordWrap     ;
    protected String     text         = null;

	protected Parcel[]   parcels      = null;
	/**
	 * False, the default, means parcels must be rebuilt from text before measuring.
	 */
	protected boolean    parceled     ;
	/**
	 * Starts true, but makeParcel and setText clear it, so a new text is still measured after its
	 * first split.
	 */
	protected boolean    measured     = true;
	protected String     ellipsis     = "...";

    /**
     * minW and minH start at 0 and are only lowered, while maxW and maxH track the largest line.
     */
    protected float      minW;
    protected float      minH;
    protected float      maxW;
    protected float      maxH;

    /**
     * 0 centers each line, 1 aligns it left and any other value aligns it right within width.
     */
    protected int        alignX       = 1;
	/**
	 * Read by computeYOffset, where every value stacks lines downward from 0.
	 */
	protected int        alignY       = 1;

    /**
     * Scratch rectangle reused by the word-wrap measurement.
     */
    protected Rect       bounds       = new Rect();
    protected TextStyle  style        = new TextStylePlain();

    /*
	 * Constructor(s) and disposer(s)
	 */
    protected Text() {
    	// The style is told which Text owns it before anything is measured.
    	this.style.setTextObject(this);
	}

    /*
     * Abstract
     */
	public abstract void draw();

	public abstract void drawXY(int x, int y);

	public abstract void drawXYA(int x, int y, float angle);

	public abstract void drawXYAZ(int x, int y, float angle, float zoom);

    public abstract void drawXYAZB(int x, int y, float angle, float zoom, float alpha);

    public abstract void drawXYAZC(int x, int y, float angle, float zoom, float hueR, float hueG, float hueB, float alpha);

    public abstract void drawXYWHB(int x, int y, int w, int h);

    public abstract void drawXYWHB(int x, int y, int w, int h, float b);

    public abstract void drawXYWHC(int x, int y, int w, int h, float hueR, float hueG, float hueB, float alpha);

    public abstract void free();

	/*
	 * Attribute(s) methods
	 */
    public int getAlignX() {
		return alignX;
	}

    public int getAlignY() {
		return alignY;
	}

    public float getBaseLine() {
    	// Size getters run any pending splitting and measuring first, so they never return stale
    	// values; measuring always sets baseLine to 0.
    	this.updateOnAction();
		return baseLine;
	}

    public int getClipHeight() {
		return clipHeight;
	}

    public int getClipWidth() {
		return clipWidth;
	}

    public int getColor() {
		return this.style.getColor();
	}

    public String getEllipsis() {
		return ellipsis;
	}

    public float getHeight() {
		this.updateOnAction();
		return height;
	}

    public float getInterline() {
		return interline;
	}

    public Layer getLayer() {
		// A base text owns no layer; a subclass backed by one returns it.
		return null;
	}

	public int getLength() {
		return this.text != null ? this.text.length() : 0;
	}

    public int getMaxLines() {
		return maxLines;
	}

    public float getSize() {
		return this.style.getSize();
	}

    public TextStyle getStyle() {
		return this.style;
	}

    public String getText() {
		return this.text;
	}

    public Typeface getTypeface() {
		return this.style.getTypeface();
	}

    public float getWidth() {
		this.updateOnAction();
		return width;
	}

    public boolean getWordWrap() {
		return wordWrap;
	}

    public void invalidate() {
    	// Only forces the next render pass to rebuild the output; parcels and sizes are kept.
    	this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public boolean isEmpty() {
		return TextUtils.isNullOrEmpty(this.text);
	}

    protected void makeNormalParcels() {
		// Lines past maxLines are dropped: "a\nb\nc" with maxLines 2 gives the parcels "a" and
		// "b". The parcels are not measured here.
		final String[] lines = android.text.TextUtils.split(this.text, "\n");
		final int iter = lines.length < this.maxLines ? lines.length : this.maxLines;
		this.parcels = new Parcel[iter];
		for (int i = 0; i < iter; i++) {
			this.parcels[i] = new Parcel(lines[i]);
		}
	}

	protected void makeParcel() {
		if (!this.wordWrap) {
			this.makeNormalParcels();
		}
		else {
			this.makeWordWrapParcel();
		}
		// New parcels are measured again, and dirty is raised so the rendered output is rebuilt
		// from them.
		this.parceled = true;
		this.measured = false;
		this.dirty = true;
	}

	/*
	 * Internal methods
	 */
    protected void makeWordWrapParcel() {
		// Delimiters are returned as tokens, so spaces and punctuation stay in the line text and a
		// newline can be detected as a token of its own.
		final StringTokenizer tokens = new StringTokenizer(this.text, " ,:;.\n", true);
		final Parcel[] temp = new Parcel[this.maxLines];
		int p = 0;
		int w;

		// The first line starts empty, and tokens are appended to the current line p.
		temp[0] = new Parcel("");

		// Append tokens to the current line until it exceeds the clip width
		// or a line break is found, then start a new line
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			// Measures the line as it would be with the token appended; the end index covers the
			// whole joined string.
			this.style.getTextBounds(temp[p].s + token, 0, temp[p].s.length()
					+ token.length(), this.bounds);
			w = this.bounds.right - this.bounds.left;
			final boolean cr = "\n".equals(token);
			// With clipWidth 100, if "hello " measures 45 and "hello world" measures 110, then
			// "world" opens the next line instead.
			if (w <= this.clipWidth && !cr) {
				temp[p].s += token;
			}
			else {
				// Once maxLines lines exist, the remaining text is dropped rather than written
				// past the array.
				if (p + 1 >= this.maxLines) {
					break;
				}
				p++;
				// A newline token ends the line but is not kept in it.
				token = cr ? "" : token;
				temp[p] = new Parcel(token);
			}
		}

		// Make temp parcels as final parcels
		this.parcels = new Parcel[p + 1];
		// Only the p + 1 filled slots are copied, and each one is trimmed of edge spaces.
		for (int i = 0; i < p + 1; i++) {
			this.parcels[i] = temp[i];
			this.parcels[i].trim();
		}
    }

	protected void measure() {
		// A null text has no parcels, so the sizes are zeroed instead of read from them. Either
		// way dirty is raised so the new size reaches the output.
		if (this.text == null) {
			this.width = 0.0f;
			this.height = 0.0f;
		    this.baseLine = 0.0f;
		}
		else {
			this.measureParcels();
			this.computeXOffset();
			this.computeYOffset();
		}
		this.measured = true;
		this.dirty = true;
	}

	protected void measureParcels() {
		// Needs non-null parcels. Example: line heights 20 and 22 with interline 4 give height 46,
		// and width becomes the widest line.
		this.minW = 0.0f;
		this.minH = 0.0f;
		this.maxW = 0.0f;
		this.maxH = 0.0f;
		this.height = 0.0f;

		final int iter = this.parcels.length;
		for (int i = 0; i < iter; i++) {
			final Parcel parcel = this.parcels[i];
			parcel.measure();
			if (this.minW > parcel.w) {
				this.minW = parcel.w;
			}
			if (this.minH > parcel.h) {
				this.minH = parcel.h;
			}
			if (this.maxW < parcel.w) {
				this.maxW = parcel.w;
			}
			if (this.maxH < parcel.h) {
				this.maxH = parcel.h;
			}
			if (i > 0) {
				this.height += this.interline;
			}
			this.height += parcel.h;
		}
		this.width = this.maxW;
	    this.baseLine = 0.0f;
	}

	/**
	 * Called for subclasses before execution of {@link Text#draw()}. Subclass
	 * do here the needed tasks.
	 */
	public void onRebuildText() {
		// Do nothing
	}

	/*
	 * Modifier(s)
	 */
	public void setAlignX(final int align) {
    	this.alignX = align;
    	// Alignment changes only the offsets, so the text is remeasured but not split again.
    	this.measured = false;
    	this.dirty = true;
	}

    public void setAlignY(final int align) {
    	this.alignY = align;
    	this.measured = false;
    	this.dirty = true;
	}

	public void setClipHeight(final int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public void setClipWidth(final int clipWidth) {
		// Only splitting is flagged; makeParcel then clears measured itself, so the sizes follow.
		if (this.clipWidth != clipWidth) {
			this.clipWidth = clipWidth;
			this.parceled = false;
		}
	}

	public void setColor(final int color) {
		// Color leaves the geometry unchanged, so only the output is marked for rebuild.
		if (this.style.getColor() != color) {
			this.style.setColor(color);
			this.dirty = true;
		}
	}

	public void setEllipsis(final String ellipsis) {
		this.ellipsis = ellipsis;
	}

	public void setInterline(final float interline) {
		// Measuring again raises dirty, so no separate flag is needed here.
		if (this.interline != interline) {
			this.interline = interline;
			this.measured = false;
		}
	}

	public void setMaxLines(final int maxLines) {
		if (this.maxLines != maxLines) {
			this.maxLines = maxLines;
			this.parceled = false;
		}
	}

	public void setSize(final float size) {
		// Size changes glyph widths, which can move word-wrap breaks, so both the split and the
		// measurement are redone.
		if (this.style.getSize() != size) {
			this.style.setSize(size);
			this.parceled = false;
			this.measured = false;
		}
	}

	public void setStyle(final TextStyle style) {
		if (this.style != style) {
			this.style = style;
			// The new style is bound back to this text, as in the constructor. Its font and size
			// may split the text otherwise.
			this.style.setTextObject(this);
			this.parceled = false;
			this.measured = false;
			this.dirty = true;
		}
	}

	public void setText(final String text) {
		// A null text clears sizes and parcels and marks both steps as done, so updateOnAction
		// does nothing until a new text arrives.
		if (text == null) {
			this.width = 0.0f;
			this.height = 0.0f;
			this.text = null;
			this.parcels = null;
			this.parceled = true; // Keep bypass
			this.measured = true; // Keep bypass
		}
		else if (!text.equals(this.text)) {
			this.text = text;
			this.parceled = false;
			this.measured = false;
		}
	}

	public void setTypeface(final Typeface typeface) {
		if (this.style.getTypeface() != typeface) {
			this.style.setTypeface(typeface);
			this.parceled = false;
			this.measured = false;
		}
	}

	public void setWordWrap(final boolean wordWrap) {
		if (this.wordWrap != wordWrap) {
			this.wordWrap = wordWrap;
			this.parceled = false;
		}
	}

	/*
	 * Generator(s)
	 */
	public char[] toCharArray() {
	    // Returns a new array from String.toCharArray, or null when no text is set.
	    return this.text != null ? this.text.toCharArray() : null;
	}

	/*
	 * Private methods
	 */
	private void computeXOffset() {
		final int iter = this.parcels.length;
		// Center alignment
		if (this.alignX == 0) {
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				parcel.x = (int)((this.width - parcel.w) / 2.0f);
			}
		}
		// Left alignment
		else if (this.alignX == 1) {
			for (int i = 0; i < iter; i++) {
				this.parcels[i].x = 0;
			}
		}
		// Right alignment
		else {
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				parcel.x = (int)(this.width - parcel.w);
			}
		}
	}

    private void computeYOffset() {
    	// y is the running top of each line, and the += on an int truncates the float sum.
    	// Example: heights 20 and 22, l values 16 and 18, and interline 4 give y 16 and 42.
    	int y = 0;
		final int iter = this.parcels.length;

		// All three branches compute the same stacking from the top.
		if (this.alignY == 0) {
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				parcel.y = parcel.l + y;
				y += parcel.h + this.interline;
			}
		}

		else if (this.alignY == 1) {
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				parcel.y = parcel.l + y;
				y += parcel.h + this.interline;
			}
		}

		else {
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				parcel.y = parcel.l + y;
				y += parcel.h + this.interline;
			}
		}
	}

    protected void updateOnAction() {
    	// Parcels must be built before measure, which reads them. A null text has none.
    	if (!this.parceled && this.text != null) {
			this.makeParcel();
		}
		if (!this.measured) {
			this.measure();
		}
	}

	protected void updateOnRender() {
		// The hook runs before dirty is cleared and runs at most once until something raises dirty
		// again.
		if (this.dirty) {
			this.onRebuildText();
			this.dirty = false;
		}
	}

	/**
	 * Validates this text.
	 */
	public void validate() {
		// Splitting and measuring must come first so the rebuild hook works from the current
		// parcels and sizes.
		this.updateOnAction();
		this.updateOnRender();
	}
}
