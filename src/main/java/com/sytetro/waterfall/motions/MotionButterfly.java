/*
 * Moves one butterfly per frame through updateTouch: a touch within touchWidth pushes it away,
 * leaving the screen respawns it, wind is added to its own step, and then it either flies off or
 * is drawn to a flower point at 0.26 width and 0.84 height. Touch distance is measured from the
 * offset point posX+xObj, posY+yObj, while the flower pull uses posX/posY directly. After a
 * 30-frame rest with both steps zeroed it climbs 2 per frame, drifting 1 left, until above 0.6
 * height.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetro.waterfall.R;

import java.util.Random;

/**
 * Butterfly that drifts in, is drawn to a flower point, rests, then flies off; number picks the
 * variant.
 */
public class MotionButterfly extends MotionObject{
	private int cWidth, cHeight, arrayImageIndex;
	private Bitmap imageMotion;
	private int xway=-2, yway=0;
	private float xObj, yObj;
	public Bitmap bitmap;
	public AnimatedSprite aButterfly;
	private boolean outFlower = false;
	private int timeFlower=0;
	private float xFlowerT = 0.26f, yFlowerT = 0.84f;
	private Random random = new Random();
	public float posX,posY;
	public MotionButterfly(Context context,AnimatedSprite aButterfly, int cWidth,
			int cHeight,int number,float f) {
		super(context);
		this.cWidth=cWidth;
		this.cHeight=cHeight;
		// Only number 1 and 2 load an image; number 1 also starts below the screen and rises
		// diagonally.
		arrayImageIndex=number;
		xObj=70*f;
		yObj=45*f;
		// The default start is the right edge at 0.4 to 0.8 heights; number 1 then replaces the
		// height with 1.1.
		posX=cWidth;
		posY=cHeight*(float) (0.8-random.nextFloat()*0.4);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		if(arrayImageIndex == 1 ){
			imageMotion = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.butterfly1, options);
			posY=(float) (this.cHeight*1.1);
			xway=-1;
			yway=-1;
		}
		else if(arrayImageIndex == 2 ){
			imageMotion = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.butterfly2, options);
		}

    	bitmap = creatFromScale(f,imageMotion);
    	this.aButterfly=aButterfly;
    	this.aButterfly.Initialize(this.bitmap, posX, posY, 100, 5, true);
	}
	public void updateTouch(int wind, float touchWidth, int time,
			float x, float y) {
		if(time > 0){
		updateTouchTime(time, touchWidth, x, y);
		}
		// Respawn past -100 or 1.3 widths. Number 1 returns at 1.2 widths, 0.8–1.2 heights; others
		// at 1.3 widths, 0.4–0.9 heights, not beyond the bound, so no repeat.
		if(posX< -100||posX > cWidth*1.3){
			if(arrayImageIndex == 1){
			posX=(float) (cWidth*1.2);
			posY=cHeight*(float) (1.2-random.nextFloat()*0.4);
			xway=-1;
	        yway=-1;
			}else{
			posX=(float) (cWidth*1.3);
			posY=cHeight*(float) (0.9-random.nextFloat()*0.5);
			xway=-2;
			yway=0;
			}
			outFlower=false;
		}
		posX+=xway+wind;
		posY+=yway;
		// Above 0.6 height the step turns to 1 down and 3 left; once back below, the next frame
		// climbs again, so it leaves along that height.
		if(outFlower){
			yway=-2;
			xway=-1;
			if(posY<cHeight*0.6){
				yway=1;
				xway=-3;
			}

		}else{
			updatePlaceWay(touchWidth);
		}
	}
	/**
	 * With f 1 the offset is (70, 45). posX 100, posY 200 and a touch at (180, 245) give distance
	 * 10; with t 60 the factor is 5, and time 9 moves posX back by 10.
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
			// With width 1000 and height 500 the point is (260, 420); a butterfly at (300, 420)
			// with t 100 has distance 40, factor 1.5, and moves about 13.3 left.
			if(l<t && l >20){
				l=(t-l)/l;
				posX+=x*l*2/9;
				posY+=y*l*2/9;
			}
			else if(l <20){
				xway=0;
				yway=0;
				// Within 20 pixels both steps stop and a count runs: 0 starts it at 30, each frame
				// subtracts 1, and at 1 it sets outFlower.
				if(timeFlower == 0){
					timeFlower= 30;
				}else if(timeFlower == 1){
					outFlower = true;
					timeFlower=0;
				}else{
					timeFlower-=1;
				}
				

			}
	}
}
