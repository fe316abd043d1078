/*
 * Draws a sound on/off icon centred on an anchor 40 scaled pixels from the right edge and 80 from
 * the top, and keeps its state in readySound. Both updateSetting, for a value set from outside,
 * and updateTouch, for a tap, change the state, reload the on or off image, recompute the top-left
 * posX/posY as the anchor minus the half-size, rescale the bitmap and report the state through
 * setAlowSound. The constructor always starts in the on state.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetro.waterfall.R;

public class AlowSound extends MotionObject{
	private int cWidth;
	private Bitmap imageMotion;
	private float xObj,yObj,xVector, yVector,tapRadius;
	private float factor;	
	public Bitmap bitmap;
	public float posX,posY;
	private boolean beClick = false;
	public boolean readySound=true;
	BitmapFactory.Options options ;
	public AlowSound(Context context,int cWidth, int cHeight,float f) {
		super(context);
		options = new BitmapFactory.Options();
		this.cWidth = cWidth;
		factor = f;
		options.inScaled = false;
		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_on,options);
	    // With factor 1 and cWidth 480 the anchor is (440, 80), posX 410, posY 50 and
	    // tapRadius 45.
	    xObj = 30*factor;
		yObj = 30*factor;
		xVector = this.cWidth-40*factor;
		yVector= 80*factor;
		// tapRadius is set once from the "on" size and stays 45*factor after switching icons.
		tapRadius=(float) (xObj*1.5);
		posX = xVector-xObj; 
		posY= yVector-yObj;
    	bitmap = creatFromScale(factor,imageMotion);
	}
	/**
	 * Does nothing when ready matches the current state, so repeated calls don't reload the image.
	 * The off icon has half-size 20*factor, so with factor 1 and cWidth 480 posX/posY become
	 * 420/60, keeping it centred on the same anchor.
	 */
	public void updateSetting(boolean ready){
		if(this.readySound != ready){
			this.readySound = ready;
			if(readySound){
				imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_on,options);
				xObj = 30*factor;
				yObj = 30*factor;
			}
			else{
				imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_off,options);
				xObj = 20*factor;
				yObj = 20*factor;
			}
			posX = xVector-xObj; 
			posY= yVector-yObj;
			bitmap = creatFromScale(factor, imageMotion);
			setAlowSound(readySound);
		}
	}
	public void updateTouch(int wind, float touchWidth, int time,
			float x, float y) {
		// Only a touch reported with time 10 is handled; any other time leaves the icon alone.
		if(time == 10){
			updateTouchTime(time, tapRadius, x, y);
			if(beClick){
				readySound = !readySound;
				if(readySound){
					imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_on,options);
					xObj = 30*factor;
					yObj = 30*factor;
				}
				else{
					imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_off,options);
					xObj = 20*factor;
					yObj = 20*factor;
				}
				posX = xVector-xObj; 
				posY= yVector-yObj;
				bitmap = creatFromScale(factor, imageMotion);
				setAlowSound(readySound);
			}
			// beClick is cleared after every handled touch, so one tap flips the state once.
			beClick = false;
		}
	}

	/**
	 * xObj+posX and yObj+posY give the anchor, so this measures the touch's distance from the icon
	 * centre against radius t. With factor 1 and the on icon, a touch at (450, 90) gives xt 10, yt
	 * 10 and distance about 14.1, under 45, so it counts as a click. It only sets beClick, never
	 * clears it.
	 */
	public void updateTouchTime(int time, float t, float x0, float y0) {
		float xt= x0 - xObj - posX;
		float yt= y0 - yObj - posY;
		float l = (float) Math.sqrt(xt * xt + yt * yt);
		if(l < t){
			beClick = true;

		}
	}

}
