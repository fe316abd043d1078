/*
 * Base class that stores the context and a sound switch for subclasses; creatFromScale resizes a
 * bitmap by the screen factor, with filtering.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the wallpaper's moving objects: holds the context that they load their images from and
 * whether sound is on.
 */
public class MotionObject {
	protected Context context;
	protected boolean alowSound = true;

	public MotionObject(Context context) {
		this.context = context;
	}

	/**
	 * Returns the bitmap scaled by factor in both directions.
	 */
	public static Bitmap creatFromScale(float factor, Bitmap bitmap) {
		// Sizes are truncated: a 75 px image at factor 0.5 becomes 37 px, and a size of 0 makes
		// createScaledBitmap throw.
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * factor),
				(int) (bitmap.getHeight() * factor), true);
	}

	public void setAlowSound(boolean alowSound) {
		this.alowSound = alowSound;
	}
}
