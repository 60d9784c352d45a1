/*
 * Plays a list of frames, each a Layer shown for a number of engine ticks. Every draw call goes to
 * the current frame's layer. Once Engine.tick reaches the deadline in nextFrame, the animation
 * moves on. Frames only advance inside draw calls, so a layer that isn't drawn holds its frame.
 * start() must run first, because it picks the first frame and sets the first deadline; pause,
 * resume and stop only switch the playing flag.
 */
package com.elrinix;

import java.util.ArrayList;

public class AnimatedLayer extends Layer {

	/**
	 * tick is how many engine ticks the frame stays up; with 0, every draw call while playing
	 * moves to the next frame.
	 */
	public static class Frame {
		protected Layer layer;
		protected int tick;

		public Frame() {
		}

		public Frame(Layer layer) {
			this.layer = layer;
			this.tick = 0;
		}

		public Frame(Layer layer, int tick) {
			this.layer = layer;
			this.tick = tick;
		}
		
		public Layer getLayer() {
			return layer;
		}
		
		public int getTick() {
			return tick;
		}
		
		public void setLayer(Layer layer) {
			this.layer = layer;
		}
		
		public void setTick(int tick) {
			this.tick = tick;
		}
	}

	protected ArrayList<Frame> frames;
	/**
	 * Frame being drawn; null until start() runs with a non-empty list, and clear() leaves it in
	 * place.
	 */
	protected Frame frame;
	protected int index;
	protected boolean playing;
	protected long nextFrame;

	public AnimatedLayer() {
		frames = new ArrayList<Frame>();
	}

	/**
	 * Advances and sets the new deadline. Example: 5-tick frames started at tick 100 give
	 * nextFrame 105; a draw at tick 105 selects index 1 and sets 110. Past the end, or below zero,
	 * index wraps to 0.
	 */
	private void next() {
		if (playing) {
			if (nextFrame <= Engine.tick && frames.size() > 0) {
				index++;
				if (index < 0 || index >= frames.size())
					index = 0;

				frame = frames.get(index);
				nextFrame = Engine.tick + frame.tick;
			}
		}
	}

	public void add(Frame frame) {
		frames.add(frame);
	}

	public void clear() {
		frames.clear();
	}

	/**
	 * Draws the frame chosen earlier and then advances, so a change of frame shows on the
	 * following call.
	 */
	public void draw() {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.draw();
		next();
	}

	public void drawParam(LayerParam param) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawParam(param);
		next();
	}

	public void drawTris(int vx1, int vy1, int vx2, int vy2, int vx3, int vy3, int vx4, int vy4) {
		throw new RuntimeException("Not implemented");
	}

	public void drawXY(int x, int y) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXY(x, y);

		next();
	}

	public void drawXYA(int x, int y, float angle) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYA(x, y, angle);

		next();
	}

	public void drawXYAZ(int x, int y, float angle, float zoom) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYAZ(x, y, angle, zoom);

		next();
	}

	public void drawXYAZB(int x, int y, float angle, float zoom, float alpha) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYAZB(x, y, angle, zoom, alpha);

		next();
	}

	public void drawXYAZC(int x, int y, float angle, float zoom, float red, float green, float blue,
			float alpha) {

		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYAZC(x, y, angle, zoom, red, green, blue, alpha);

		next();
	}

	public void drawXYWH(int x, int y, int w, int h) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYWH(x, y, w, h);

		next();
	}

	public void drawXYWHB(int x, int y, int w, int h, float alpha) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYWHB(x, y, w, h, alpha);

		next();
	}

	public void drawXYWHC(int x, int y, int w, int h, float red, float green, float blue, float alpha) {
		if (frame != null)
			if (frame.layer != null)
				frame.layer.drawXYWHC(x, y, w, h, red, green, blue, alpha);

		next();

	}

	public Frame get(int index) {
		return frames.get(index);
	}
	
	public Frame getFrame() {
		return frame;
	}
	
	public int getIndex() {
		return index;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void pause() {
		playing = false;
	}
	
	public void resume() {
		playing = true;
	}
	
	/**
	 * Takes effect at the next advance, which increments first: setIndex(2) then shows frame 3, or
	 * frame 0 if only three exist. frame itself is unchanged until then.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public int size() {
		return frames.size();
	}

	public void start() {
		// Does nothing while already playing; with no frames it sets playing but leaves frame as
		// it was.
		if (!playing) {
			playing = true;
			index = 0;
			if (frames.size() > 0) {
				frame = frames.get(0);
				nextFrame = Engine.tick + frame.tick;
			}
		}

	}

	public void stop() {
		playing = false;
	}

}
