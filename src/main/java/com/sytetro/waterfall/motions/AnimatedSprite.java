/*
 * Cuts a horizontal strip bitmap into frameCount equal slices and draws the current slice at (x,
 * y) at its natural size. Initialize must come first; Update advances at most one frame per call,
 * and draw copies the current slice.
 */
package com.sytetro.waterfall.motions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Plays a strip of frames laid side by side, one after another, at the position given.
 */
public class AnimatedSprite {
	private Bitmap strip;
	private float x, y;
	private int frameTime, frameCount, frameWidth, frame;
	private boolean loop;
	private long timeLastFrame;
	private Rect source = new Rect();
	private RectF target = new RectF();

	/**
	 * frameTime is how long each frame shows, in milliseconds. Without loop the last frame stays.
	 */
	public void Initialize(Bitmap strip, float x, float y, int frameTime, int frameCount, boolean loop) {
		this.strip = strip;
		this.x = x;
		this.y = y;
		this.frameTime = frameTime;
		this.frameCount = frameCount;
		// Integer division: a 250 px strip with 4 frames gives 62 px frames, and the last 2 px are
		// never drawn; a frameCount of 0 throws ArithmeticException here.
		this.frameWidth = strip.getWidth() / frameCount;
		this.loop = loop;
		this.frame = 0;
	}

	public void UpdateXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void Update(long now) {
		// Strictly greater: with a frameTime of 100, an Update exactly 100 ms after the last
		// change keeps the frame. timeLastFrame starts at 0.
		if (now - timeLastFrame > frameTime) {
			timeLastFrame = now;
			if (frame < frameCount - 1) {
				frame++;
			} else if (loop) {
				frame = 0;
			}
		}
	}

	public void draw(Canvas canvas) {
		source.set(frame * frameWidth, 0, (frame + 1) * frameWidth, strip.getHeight());
		target.set(x, y, x + frameWidth, y + strip.getHeight());
		canvas.drawBitmap(strip, source, target, null);
	}
}
