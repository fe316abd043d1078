/*
 * A bee sprite that enters from the right, drifts left with the wind and is pushed away from
 * touches. Once within touchWidth of a flower point at 0.32 width and 0.84 height it is pulled in,
 * rests 40 frames, then climbs until above 0.74 height and moves left near that height; leaving
 * the screen sends it back to 1.5 widths at a random height.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetro.waterfall.R;

import java.util.Random;

public class MotionBee extends MotionObject{
	private int cWidth, cHeight;
	private Bitmap imageMotion;
	public AnimatedSprite aBee;
	private int xway=-2, yway=0, xObj=20, yObj=20;
	public Bitmap bitmap;
	private boolean outFlower = false;
	private int timeFlower=0;
	private float xFlowerT = 0.32f, yFlowerT = 0.84f;
	private Random random = new Random();
	public float posX,posY;
	public MotionBee(Context context,AnimatedSprite aBee, int cWidth,
			int cHeight,int number,float f) {
		super(context);
		this.aBee=aBee;
		this.cWidth=cWidth;
		this.cHeight=cHeight;
		posX=cWidth;
		// The start height is 0.7 to 0.9 of the canvas.
		posY=cHeight*(float) (0.9-random.nextFloat()*0.2);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		imageMotion = BitmapFactory
		.decodeResource(context.getResources(), R.drawable.bee, options);
    	bitmap = creatFromScale(f,imageMotion);
    	this.aBee.Initialize(this.bitmap, posX, posY, 60, 3, true);
	}
	public void updateTouch(int wind, float touchWidth, int time,
			float x, float y) {
		if(time > 0){
		updateTouchTime(time, touchWidth, x, y);
		}
		// Past -30 or beyond 1.5 widths the bee restarts at 1.5 widths, stepping 1 left per frame,
		// and forgets any flower visit.
		if(posX< -30||posX > cWidth*1.5){
			posX=(float) (cWidth*1.5);
			posY=cHeight*(float) (0.9-random.nextFloat()*0.2);
			xway=-1;
	        yway=0;
			outFlower=false;
		}
		posX+=xway+wind;
		posY+=yway;
		if(outFlower){
			yway=-2;
			xway=0;
			if(posY<cHeight*0.74){
				yway=1;
				xway=-3;
			}
		}else{
			updatePlaceWay(touchWidth);
		}
		
	}
	/**
	 * Pushes away from the touch, scaled by how far inside radius t it is: with t 100, time 45 and
	 * the touch 50 pixels right of the offset point, the factor is 1 and posX drops by 50,
	 * doubling the gap.
	 */
	public void updateTouchTime(int time,float t,float x0, float y0){
		float x= x0 - xObj - posX;
		float y= y0 - yObj - posY;
		float l=(float) Math.sqrt(x*x+y*y);
		if(l<t){
			l=(t-l)/l;
			posX-=x*l*time/45;
			posY-=y*l*time/45;
		}
	}

	private void updatePlaceWay(float t) {
			float x= xFlowerT*cWidth - posX;
			float y= yFlowerT*cHeight - posY;
			float l=(float) Math.sqrt(x*x+y*y);
			if(l<t && l >20){
				l=(t-l)/l;
				posX+=x*l*2/9;
				posY+=y*l*2/9;
				}
			else if(l <20){
				xway=0;
				if(timeFlower == 0){
					timeFlower= 40;
				}else if(timeFlower == 1){
					outFlower = true;
				    timeFlower=0;
				}else{
					timeFlower-=1;
				}
			}	
	}
}
