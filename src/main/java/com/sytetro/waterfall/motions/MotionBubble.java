/*
 * Moves one bubble per updateTouch call, up by its speed and sideways by the wind, and puts it
 * back at a random spot at the bottom once it leaves the screen. A call whose touch falls inside
 * the bubble's circle starts the burst, and the calls after that only count timeBroken down.
 * Callers read x, y, visible, timeBroken and pointBroken after each call.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;

import java.util.Random;

/**
 * Bubble that rises from the bottom and drifts with the wind. A touch on it bursts it: timeBroken
 * counts down from 14 while the broken images show, and then the bubble comes back from the
 * bottom.
 */
public class MotionBubble extends MotionObject {
	private int cWidth, cHeight;
	private float factor, size, speed;
	private Random random = new Random();
	public float x, y;
	public boolean sizeMax;
	public boolean visible;
	public int timeBroken = 0;
	public int pointBroken = 0;

	public MotionBubble(Context context, int cWidth, int cHeight, int number, float f) {
		super(context);
		this.cWidth = cWidth;
		this.cHeight = cHeight;
		this.factor = f;
		// Odd numbers use the 80 px image, even numbers the 60 px one.
		sizeMax = number % 2 == 1;
		size = (sizeMax ? 80 : 60) * f;
		restart();
	}

	private void restart() {
		// Keeps the whole bubble inside the width: x runs from 0 up to cWidth - size.
		x = random.nextFloat() * (cWidth - size);
		y = cHeight;
		// Between 1 and 2 times the factor, in pixels per update.
		speed = (1 + random.nextFloat()) * factor;
		visible = false;
	}

	/**
	 * pointBroken is 1 on the frame of the burst only.
	 */
	public void updateTouch(int wind, float touchWidth, int time, float x0, float y0) {
		pointBroken = 0;
		if (timeBroken > 0) {
			timeBroken--;
			if (timeBroken == 0) {
				restart();
			}
			return;
		}
		// Offset of the touch from the bubble's centre; the test compares its squared length with
		// the squared radius, so with a size of 80 any touch within 40 px counts.
		float xt = x0 - x - size / 2;
		float yt = y0 - y - size / 2;
		// The touch point counts only while time is positive.
		if (time > 0 && xt * xt + yt * yt < size * size / 4) {
			timeBroken = 14;
			pointBroken = 1;
			return;
		}
		x += wind;
		y -= speed;
		// Off the top, or wholly off either side, it restarts at y = cHeight, so visible is false
		// until it has risen again.
		if (y < -size || x < -size || x > cWidth) {
			restart();
		}
		visible = y < cHeight;
	}
}
