/*
 * Runs an animated waterfall live wallpaper. The service creates a WPEngine, which reads its
 * settings from private shared preferences and keeps listening for changes. While the wallpaper is
 * visible, a WPThread redraws in a loop. It loads six background frames from assets and cycles
 * through them. It also adds and draws a sound icon, bees, butterflies and bubbles, which react to
 * touch through the shared wind, touchTime and touch-position fields. Touch events and preference
 * callbacks only write engine fields, and the drawing thread reads them on its next frame. When
 * the surface is destroyed, the thread is stopped and joined before the bitmaps are recycled.
 */
package com.sytetro.waterfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.sytetro.waterfall.motions.AlowSound;
import com.sytetro.waterfall.motions.AnimatedSprite;
import com.sytetro.waterfall.motions.MotionBee;
import com.sytetro.waterfall.motions.MotionBubble;
import com.sytetro.waterfall.motions.MotionButterfly;
import com.sytetro.waterfall.motions.MotionObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * Wallpaper service that only creates WPEngine instances; drawing, touch and settings handling all
 * live in the engine.
 */
public class WPService extends WallpaperService {
	
	/**
	 * Name of the private preferences file; onDestroy reopens it by this same name to unregister
	 * the listener, so both uses must match.
	 */
	public final String shared_prefs = "waterfall_settings_free";
	
	@Override

	public Engine onCreateEngine() {
		// The engine registers itself as a listener on these preferences, so setting changes
		// reach it while it is running.
		return new WPEngine( getSharedPreferences(
				shared_prefs, Context.MODE_PRIVATE));
	}	

	/**
	 * One wallpaper instance: it owns the drawing thread, the sound pools, the bitmaps and the
	 * sets of moving objects, and as the preference listener it copies setting changes into its
	 * fields.
	 */
	public class WPEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		

		
		// bien su kien o man hinh
		private WPThread thread;
		/**
		 * Set in onSurfaceCreated; the drawing thread locks its canvas each frame and also
		 * synchronizes on it.
		 */
		private SurfaceHolder holder;
		private boolean visible = true;
		// bien cho background
		private int wind = 0;
		/**
		 * X of the last press; move and release events measure swipe distance from it, and it is
		 * not updated during a move, so the distance keeps growing as the finger travels.
		 */
		private float mLastTouchX;
		public float xTouch;
		public float yTouch;
		/**
		 * Frame countdown set to 11 on press and 10 on release; each frame decrements it, and on
		 * the frame it is 0 the wind goes back to 0.
		 */
		public int touchTime;
		/**
		 * Swipe distance in pixels needed to change wind; each background load resets it to 160 in
		 * portrait or 200 in landscape and then multiplies it by factor.
		 */
		public float touchWidth = 160;

		public Matrix localMatrix = new Matrix();
		/**
		 * Holds the sound icon; the frame loop adds only one because numAlowSound is 1.
		 */
		private Set<AlowSound> motionAlowSound = new HashSet<AlowSound>();
		private Set<MotionBubble> motionBubble = new HashSet<MotionBubble>();
		private Set<MotionBee> motionBee = new HashSet<MotionBee>();
		private Set<MotionButterfly> motionButterfly = new HashSet<MotionButterfly>();
		private Random random = new Random();
		
		/**
		 * Time in ms of the last background load; the slideshow measures its interval from it.
		 */
		public long timeChangeBackground;

		/**
		 * Refreshed from pointer index 0 on every event, so only the first finger is tracked.
		 */
		private int mActivePointerId = INVALID_POINTER_ID;
		private static final int INVALID_POINTER_ID = -1;
		
		/**
		 * Number of the background set currently loaded; onSurfaceCreated sets it back to 0 so the
		 * next frame reloads the images.
		 */
		public int numBackgroundOld;
		/**
		 * numBubble as seen on the previous frame; a drop below it clears all bubbles.
		 */
		public int numBubbleOld;
		/**
		 * Score text position and size, derived from factor on each background load; for example,
		 * factor 1.5 gives x 22.5, y 105 and text size 27.
		 */
		public float xPoint;
		public float yPoint;
		public float sizePoint;

		private AnimatedSprite aBee;
		private AnimatedSprite aButterfly;

		/**
		 * When true, the next frame scales the six bubble images by factor and clears the flag;
		 * onSurfaceCreated sets it again after decoding fresh unscaled copies.
		 */
		public boolean firstFactorBubble = true;
		/**
		 * Up to 8 pop sounds can overlap; the waterfall and bird pools are separate, with 2 and 5
		 * streams.
		 */
		private SoundPool soundBubblePlay = new SoundPool(8,
				AudioManager.STREAM_MUSIC, 0);
		public SoundPool soundWaterfallPlay = new SoundPool(2,
				AudioManager.STREAM_MUSIC, 0);
		public SoundPool soundBirdPlay = new SoundPool(5,
				AudioManager.STREAM_MUSIC, 0);
		
		private Context context = getBaseContext();
		
		/**
		 * Caps on how many of each object the frame loop keeps alive.
		 */
		public int numAlowSound = 1;
		public int numButterfly = 2;
		public int numBee = 1;
		
		/**
		 * Set number used in asset paths of the form data/<n>/...; the constructor fixes it to 1,
		 * and the preference listener and the slideshow change it.
		 */
		public int numBackground;
		
		/**
		 * Number of frames each of the six background images stays on screen before the next one.
		 */
		public int speedWater;
		/**
		 * Waterfall clip choice from 1 to 9; 0 means the timed waterfall play is skipped.
		 */
		public int soundWater;
		public boolean slideBackground;
		public int timeBackground;		
		public boolean alowBubble;
		public int imageBubble;
		public int backgroundBubble;
		public int backgroundBubbleOld;
		public int numBubble;		
		public boolean soundBubble;
		public boolean pointBubble;
		public int pointNumberBubble;
		
		public Bitmap bubbleMax;
		public Bitmap bubbleMaxBroken1;
		public Bitmap bubbleMaxBroken2;
		
		public Bitmap bubbleMin;
		public Bitmap bubbleMinBroken1;
		public Bitmap bubbleMinBroken2;
		
		/**
		 * Image chosen for the bubble being drawn; it always points at one of the six bubble
		 * bitmaps.
		 */
		public Bitmap bubbleBitmap;
		
		public boolean alowBee;
		public boolean alowButterfly;
		
		public int soundBird;
		
		/**
		 * Sound IDs returned by SoundPool.load; they stay 0 until a matching setting loads a
		 * sample.
		 */
		private int sBubble2;
		private int sBubble1;
		public int sWater;
		public int streamWater;
		public int sBird;
		
		/**
		 * Master sound switch: false when both the waterfall and bird settings are 0, and
		 * overwritten each frame by the sound icon's readySound.
		 */
		public boolean alowSound;
		
		/**
		 * Index of the background frame drawn (0 to 5) and the number of frames it has been shown.
		 */
		public int bgFrameIndex = 0, bgFrameTick = 0;
		/**
		 * factor is canvas height divided by background height; it scales the backgrounds, bubble
		 * images, score text, touch threshold and every object created with it.
		 */
		protected float factor = 0;
		protected int cWidth = 0, cHeight = 0;
		/**
		 * leftWidth is the x offset that centres the scaled background; it is negative when the
		 * image is wider than the canvas.
		 */
		protected int bgWidth = 0, bgHeight = 0, newWidth = 0;
		protected float leftWidth = 0;
		/**
		 * The six animation frames of the current background, refilled on each background change
		 * or canvas resize.
		 */
		public Bitmap[] mBitmapArray;

		/**
		 * Reads every setting with its default and decodes the bubble images at their raw pixel
		 * size, because inScaled false stops density scaling. It then loads the sounds the
		 * settings ask for. Background images are left to the first frame, which knows the canvas
		 * size.
		 */
		public WPEngine( SharedPreferences prefs) {

			prefs.registerOnSharedPreferenceChangeListener( this);
			setTouchEventsEnabled(true);

			// background
			int intTemp;			
			intTemp = Integer.parseInt(prefs.getString("background", "1"));
			this.numBackground = 1;
			this.speedWater = Integer.parseInt(prefs.getString("background_speed", "500"));
			this.soundWater = Integer.parseInt(prefs.getString("waterfall_sound", "1"));			
			this.slideBackground = prefs.getBoolean("background_slide", false);
			this.timeBackground = Integer.parseInt(prefs.getString("background_time", "40"));			
			this.alowBubble = prefs.getBoolean("bubble_alow", true);			
			this.imageBubble = Integer.parseInt(prefs.getString("bubble_image", "1"));
			this.backgroundBubble = Integer.parseInt(prefs.getString("bubble_background", "1"));
			this.backgroundBubbleOld = 1;
			this.numBubble = Integer.parseInt(prefs.getString("bubble_number", "30"));
			this.soundBubble = prefs.getBoolean("bubble_sound", true);
			this.pointBubble = prefs.getBoolean("bubble_point", false);
			this.pointNumberBubble = 0;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			this.bubbleMax = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_80_1, options);
			this.bubbleMaxBroken1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_1, options);
			this.bubbleMaxBroken2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_2, options);			
			this.bubbleMin = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_60_1, options);
			this.bubbleMinBroken1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_60_1, options);
			this.bubbleMinBroken2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_60_2, options);
			
			this.alowBee = prefs.getBoolean("bee_alow", true);
			this.alowButterfly = prefs.getBoolean("butterfly_alow", true);
			
			this.soundBird = Integer.parseInt(prefs.getString("bird_sound", "1"));
			
			// SoundPool.load decodes asynchronously; only the returned IDs are kept for later play
			// calls.
			this.sBubble2 = soundBubblePlay.load(context, R.raw.bubble2, 1);
			this.sBubble1 = soundBubblePlay.load(context, R.raw.bubble, 1);
			// Values 1 to 9 pick a clip; any other value leaves sWater at 0.
			switch (this.soundWater) {
			case 1:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_001, 1);
				break;
			case 2:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_002, 1);
				break;
			case 3:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_003, 1);
				break;
			case 4:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_004, 1);
				break;
			case 5:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_005, 1);
				break;
			case 6:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_park, 1);
				break;				
			case 7:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_1, 1);
				break;
			case 8:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_2, 1);
				break;
			case 9:
			this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_small, 1);
				break;				
			default:
				break;
			}
			
			this.streamWater = 0;
			
			switch (this.soundBird) {
			case 1:
			this.sBird = soundBirdPlay.load(context, R.raw.bird_01, 1);
				break;
			case 2:
			this.sBird = soundBirdPlay.load(context, R.raw.bird_02, 1);
				break;
			case 3:
			this.sBird = soundBirdPlay.load(context, R.raw.bird_03, 1);
				break;			
			default:
				break;
			}			
			
			// Sound stays on when either the waterfall or the bird setting is nonzero.
			if (this.soundWater == 0 && this.soundBird == 0) {
				this.alowSound = false;
			} else {
				this.alowSound = true;
			}
			
			// Six empty slots, filled on the first frame; both cleanup loops walk exactly these
			// six.
			this.mBitmapArray = new Bitmap[6];	
		}
		
		/**
		 * Flags the thread to stop without joining it, unregisters from the same preferences file,
		 * releases all three sound pools and recycles the background frames.
		 */
		@Override
		public void onDestroy() {		
			// hu thread
			if (thread != null) {
				thread.stopRunning();
			}
			getSharedPreferences(shared_prefs, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
			soundBubblePlay.release();
			soundWaterfallPlay.release();
			soundBirdPlay.release();
			if (this.mBitmapArray != null) {
				for (int i = 0; i <= 5; i++) {
					this.recycleIMG(this.mBitmapArray[i]);
				}
			}
			System.gc();
			super.onDestroy();
		}

		/**
		 * Starts a new drawing thread each time the wallpaper becomes visible and flags the
		 * current one when hidden; a flagged thread ends after its current frame.
		 */
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			super.onVisibilityChanged(visible);
			if (this.visible) {
				thread = new WPThread();
				thread.start();
			} else {
				thread.stopRunning();
			}
		}

		public void onSurfaceCreated(SurfaceHolder holder) {
			this.holder = holder;
			// A surface made again after onSurfaceDestroyed recycled the bitmaps: the next frame
			// loads the backgrounds again and scales the bubble images decoded here.
			if (bubbleMax.isRecycled()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;
				this.bubbleMax = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_80_1, options);
				this.bubbleMaxBroken1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_1, options);
				this.bubbleMaxBroken2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_2, options);
				this.bubbleMin = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_60_1, options);
				this.bubbleMinBroken1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_60_1, options);
				this.bubbleMinBroken2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_60_2, options);
				this.firstFactorBubble = true;
				this.numBackgroundOld = 0;
			}
		}
		
		/**
		 * Skips null and already recycled bitmaps, so cleanup can call it on every slot without
		 * checks.
		 */
		public void recycleIMG(Bitmap bitmap) {
			if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			}
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			this.visible = false;
			if (thread != null) {
				thread.stopRunning();
			}
			// Joining waits for the thread's current frame to finish, so no bitmap is recycled
			// while being drawn; the creature sets are cleared so the next surface builds new
			// ones.
			try {
				if (thread != null) {
					thread.join();
				}
				super.onSurfaceDestroyed(holder);
				// huy cac list
				this.motionButterfly.clear();
				this.motionBee.clear();
				this.motionBubble.clear();
				if (this.mBitmapArray != null) {
					for (int i = 0; i <= 5; i++) {
						this.recycleIMG(this.mBitmapArray[i]);
					}
				}
				
				// bubbleBitmap is always one of the six bubble images, so that image is already
				// recycled when its own call comes and that call does nothing.
				this.recycleIMG(bubbleBitmap);
				this.recycleIMG(bubbleMax);
				this.recycleIMG(bubbleMin);
				this.recycleIMG(bubbleMaxBroken1);
				this.recycleIMG(bubbleMaxBroken2);
				this.recycleIMG(bubbleMinBroken1);
				this.recycleIMG(bubbleMinBroken2);
				
				System.gc();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Decodes an asset image at its stored size and closes the stream afterwards; if the file
		 * cannot be opened, the exception is printed and decodeStream receives a null stream.
		 */
		public Bitmap getBitmapFromAsset( String strName)
		{
		    AssetManager assetManager = getAssets();
		    InputStream istr = null;
		    try {
		        istr = assetManager.open(strName);
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		    Bitmap bitmap = BitmapFactory.decodeStream(istr);
		    try {
		        if (istr != null) {
		            istr.close();
		        }
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		    return bitmap;      
		}		

		/**
		 * Records the first pointer's position and turns long horizontal swipes into wind for the
		 * creatures.
		 */
		public void onTouchEvent(MotionEvent event) {
			int pointerIndex = 0;
			if (event != null) {
				final int action = event.getAction();
				mActivePointerId = event.getPointerId(0);
				pointerIndex = event.findPointerIndex(mActivePointerId);
			    switch (action & MotionEvent.ACTION_MASK) {
			    case MotionEvent.ACTION_DOWN: 
			    	this.xTouch = event.getX(pointerIndex);
			    	this.yTouch = event.getY(pointerIndex);
			    	this.touchTime = 11;
			    	mLastTouchX = event.getX(pointerIndex);
			    	break;
			    // There is no break after the release case, so it falls into the move case and a
			    // release also checks swipe distance.
			    case MotionEvent.ACTION_UP:
			    	this.xTouch = event.getX(pointerIndex);
			    	this.yTouch = event.getY(pointerIndex); 
			    	this.touchTime = 10;
			    case MotionEvent.ACTION_MOVE:
			        this.xTouch = event.getX(pointerIndex);
			        this.yTouch = event.getY(pointerIndex);
			        final float x = event.getX(pointerIndex);
			        final float dx = x - mLastTouchX;
			        // Example with touchWidth 240 (factor 1.5): a finger 300 px right of the press
			        // point gives dx 300 > 240, so each event adds 2; 300 px left gives -300 + 240
			        // < 0, which subtracts 2.
			        if (dx > this.touchWidth) {
			        	// qua phai
			        	this.wind = this.wind + 2; 
			        } else if ((dx + this.touchWidth) < 0) {
			        	// qua trai
			        	this.wind = this.wind - 2; 
			        }		        
			    }
			}
		}

		/**
		 * Draws frames until stopRunning is called. Object spawning and ambient sounds are paced
		 * by millisecond timers here, while background frames and the touch countdown advance once
		 * per frame.
		 */
		public class WPThread extends Thread {

			private volatile boolean isRunning = true;
			private long timeLastBubble = 0;
			// butterfly
			private long timeLastButterfly = 0;
			// sound
			private long timeLastSound = 0;
			private long timeLastSoundBird = 0;
			// chuan
			private long numTimeAddBubble = 1200;
			private long numTimeAddButterfly = 20000;
			private long numTimePlaySound = 2800;
			private long numTimePlaySoundBird = 18000;
			
			/**
			 * One frame: reload the background if needed, draw its current image and the score,
			 * top up the object sets, let wind expire, update and draw the icon, bees, butterflies
			 * and bubbles, then fire due ambient sounds.
			 */
			private synchronized void updateWallpaper( Canvas canvas) throws IOException {
				// Slideshow: once timeBackground seconds pass, it picks set 2, 3 or 4. If it picks
				// the set already loaded, nothing reloads and the timer stays old, so it picks
				// again next frame until the value differs.
				long now = System.currentTimeMillis();
				// kiem tra va thay doi hinh neu da lau
				if (slideBackground == true && (now - timeChangeBackground) > (timeBackground * 1000)) {
					// cho so hinh su dung de hien thi
					numBackground = random.nextInt(3) + 2;
				}				
				// The first frame always loads, because numBackgroundOld starts at 0 and
				// numBackground is at least 1. A canvas of a new size (a rotation) loads again too.
				boolean resized = cWidth != canvas.getWidth() || cHeight != canvas.getHeight();
				if (mBitmapArray == null || numBackgroundOld != numBackground || resized) {
					// load lai background
					// reset lai cac thong so
					if (resized) {
						// The icon and the creatures keep the size they were made for: make them again.
						motionAlowSound.clear();
						motionBee.clear();
						motionButterfly.clear();
						motionBubble.clear();
					}
			        cWidth = canvas.getWidth();
			        cHeight = canvas.getHeight();
			        BitmapFactory.Options opts = new BitmapFactory.Options();
			        opts.inScaled = false;
			        
			        // Landscape gets a larger swipe threshold before scaling by factor.
			        if (cWidth > cHeight) {
			        	touchWidth = 200;
			        } else {
			        	touchWidth = 160;
			        }

			        // load lai anh background
			        if (cWidth < cHeight) {

				        // Portrait canvases use the set's phone images; wider or square ones use
				        // its tablet folder.
				        mBitmapArray[0] = getBitmapFromAsset("data/"+numBackground+"/water_01.jpg");
				        mBitmapArray[1] = getBitmapFromAsset("data/"+numBackground+"/water_02.jpg");
				        mBitmapArray[2] = getBitmapFromAsset("data/"+numBackground+"/water_03.jpg");
				        mBitmapArray[3] = getBitmapFromAsset("data/"+numBackground+"/water_04.jpg");
				        mBitmapArray[4] = getBitmapFromAsset("data/"+numBackground+"/water_05.jpg");
				        mBitmapArray[5] = getBitmapFromAsset("data/"+numBackground+"/water_06.jpg");
				        
			        } else {
				        mBitmapArray[0] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_01.jpg");
				        mBitmapArray[1] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_02.jpg");
				        mBitmapArray[2] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_03.jpg");
				        mBitmapArray[3] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_04.jpg");
				        mBitmapArray[4] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_05.jpg");
				        mBitmapArray[5] = getBitmapFromAsset("data/"+numBackground+"/tablet/water_06.jpg");	
			        }
			        
			        bgWidth = mBitmapArray[0].getWidth();
			        bgHeight = mBitmapArray[0].getHeight();
			        // Example: a 1080x1920 canvas with a 960x1280 background gives factor 1.5,
			        // newWidth 1440 and leftWidth -180, so 180 px are cut from each side. A
			        // 600x1280 background gives newWidth 900 < 1080, so it is stretched to 1080
			        // with leftWidth 0.
			        factor = ((float)cHeight/(float)bgHeight);
			        newWidth = (int)(bgWidth*factor);
			        // The subtraction and halving are integer maths, so an odd difference rounds
			        // toward zero before being stored as a float.
			        leftWidth = (cWidth -newWidth)/2;
			        
			        if (newWidth < cWidth) {
			            newWidth = cWidth;
			            leftWidth = 0;
			        }
			        //create a scaled bitmap
			        for (int i = 0; i <= 5; i++) {
				        // Each slot is replaced by a filtered copy scaled to newWidth by the
				        // canvas height.
				        mBitmapArray[i] = Bitmap.createScaledBitmap(mBitmapArray[i], newWidth,cHeight, true);
			        }
			        // gan lai background
			        numBackgroundOld = numBackground;
			        // Marking the set as loaded ends the reload condition, and the slideshow
			        // interval restarts from this frame.
			        timeChangeBackground = now;
			        // touchWidth was just reset above, so this multiplication never compounds
			        // across reloads.
			        touchWidth = touchWidth * factor;
			        yPoint = 70 * factor;
			        xPoint = 15 * factor;
			        sizePoint = 18 * factor;
				}
				// With speedWater 500, the image advances every 500 frames, running 0 to 5 and
				// back to 0.
				canvas.drawBitmap(mBitmapArray[bgFrameIndex], leftWidth, 0, null);
				bgFrameTick ++;
        		if (bgFrameTick >= speedWater) {
        			bgFrameTick = 0;
                	bgFrameIndex ++;
                }
                if (bgFrameIndex > 5) {
                	bgFrameIndex = 0;
                }
                if (pointBubble == true) {
                	// score display
        			Paint targetpaint = new Paint();
        			targetpaint.setColor(Color.WHITE);
        			targetpaint.setAntiAlias(true);
        			targetpaint.setTextSize(sizePoint);
        			canvas.drawText("Point : " + pointNumberBubble, xPoint, yPoint, targetpaint);                	
                }
				// kiem tra va load am thanh neu can
                if (motionAlowSound.size() < numAlowSound) {
					// Only one icon is made, and it is made again after a canvas resize clears the
					// set.
					motionAlowSound.add(new AlowSound(context, cWidth, cHeight, factor));
                }
				// kiem tra va huy bubble neu thay doi setting
                if (numBubble < numBubbleOld) {
                	motionBubble.clear();
                }
                numBubbleOld = numBubble;
				if (alowBee == true) {
					// Bees have no timer, so one is added per frame until numBee is reached;
					// newNumber is the 1-based position given to each new object.
					if (motionBee.size() < numBee) {
						int newNumber = (motionBee.size() + 1);
			    		aBee = new AnimatedSprite();
						motionBee.add(new MotionBee(context, aBee, cWidth, cHeight, newNumber, factor));
					}					
				}
				if (alowButterfly == true) {
					if (motionButterfly.size() < numButterfly) {
						// At most one butterfly per 20 s, so the second appears at least 20 s
						// after the first.
						if ((now - timeLastButterfly) > numTimeAddButterfly) {
							int newNumber = (motionButterfly.size() + 1);
							aButterfly = new AnimatedSprite();
				    		motionButterfly.add(new MotionButterfly(context, aButterfly, cWidth, cHeight, newNumber, factor));
							timeLastButterfly = now;
						}
					}
				}
				if (alowBubble == true) {
					if (motionBubble.size() < numBubble) {
						if ((now - timeLastBubble) > numTimeAddBubble) {
							int newNumber = (motionBubble.size() + 1);
				    		motionBubble.add(new MotionBubble(context, cWidth, cHeight, newNumber, factor));
							timeLastBubble = now;
						}
					}
				}

				// While the countdown is positive, the wind from the last swipe stays in effect.
				if (touchTime > 0) {
					touchTime--;
				} else {
					wind = 0;
				}


				
				// Turning a kind off empties its set at once; turning it back on lets the spawn
				// code refill it.
				if (alowBubble == false) {
                	motionBubble.clear();					
				}				
				if (alowButterfly == false) {
                	motionButterfly.clear();					
				}				
				if (alowBee == false) {
                	motionBee.clear();					
				}				

				// Runs once after each decode; each scaled result replaces its source image.
				if (firstFactorBubble == true) {
					bubbleMax = MotionObject.creatFromScale(factor, bubbleMax);
					bubbleMaxBroken1 = MotionObject.creatFromScale(factor, bubbleMaxBroken1);
					bubbleMaxBroken2 = MotionObject.creatFromScale(factor, bubbleMaxBroken2);	
					bubbleMin = MotionObject.creatFromScale(factor, bubbleMin);
					bubbleMinBroken1 = MotionObject.creatFromScale(factor, bubbleMinBroken1);
					bubbleMinBroken2 = MotionObject.creatFromScale(factor, bubbleMinBroken2);	
					firstFactorBubble = false;
				}
				
				// The current master switch is passed in first, and the icon's readySound is read
				// back as the new switch, so the icon turns sound on or off for the rest of this
				// frame and later ones.
				for (Iterator<AlowSound> i = motionAlowSound.iterator(); i.hasNext();) {
					AlowSound sound = i.next();
					sound.updateSetting(alowSound);
					sound.updateTouch(wind,touchWidth,touchTime, xTouch, yTouch);
					canvas.drawBitmap(sound.bitmap, sound.posX, sound.posY, null);
					alowSound = sound.readySound;
				}
				// Each creature first moves by wind and touch; its sprite then takes the new
				// position and advances its animation by the current time.
				for (Iterator<MotionBee> i = motionBee.iterator(); i.hasNext();) {
				MotionBee bee = i.next();
					bee.updateTouch(wind,touchWidth,touchTime, xTouch, yTouch);
					bee.aBee.UpdateXY(bee.posX, bee.posY);
					bee.aBee.Update(now);
					bee.aBee.draw(canvas);
				}
				for (Iterator<MotionButterfly> i = motionButterfly.iterator(); i.hasNext();) {
				MotionButterfly butterfly = i.next();
					butterfly.updateTouch(wind,touchWidth,touchTime, xTouch, yTouch);
					butterfly.aButterfly.UpdateXY(butterfly.posX, butterfly.posY);
					butterfly.aButterfly.Update(now);
					butterfly.aButterfly.draw(canvas);
				}
				
				for (Iterator<MotionBubble> i = motionBubble.iterator(); i.hasNext();) {
				MotionBubble bubble = i.next();
					bubble.updateTouch(wind,touchWidth,touchTime, xTouch, yTouch);
					// A nonzero timeBroken means the bubble is bursting: above 7 it is drawn with
					// the first broken image, and at 7 or below with the second.
					if (bubble.timeBroken != 0) {

						//soundBubble
						if (bubble.timeBroken == 14) {
							if (soundBubble == true && alowSound == true) {
								if (bubble.sizeMax == true) {
									soundBubblePlay.play(sBubble2, 1, 1, 0, 0, 1);
								} else {
									soundBubblePlay.play(sBubble1, 1, 1, 0, 0, 1);
								}
							}
							
						}
						
						if (bubble.timeBroken > 7) {
							if (bubble.sizeMax == true) {
					            bubbleBitmap = bubbleMaxBroken1;
							} else {
								bubbleBitmap = bubbleMinBroken1;	
							}
						} else {
							if (bubble.sizeMax == true) {
								bubbleBitmap = bubbleMaxBroken2;	
							} else {
								bubbleBitmap = bubbleMinBroken2;	
							}
						}
						canvas.drawBitmap(bubbleBitmap, bubble.x, bubble.y, null);
					} else {
						// An intact bubble is drawn only while visible, with the large or small
						// image chosen by sizeMax.
						if (bubble.visible == true) {

							if (bubble.sizeMax == true) {
								bubbleBitmap = bubbleMax;
							} else {
								bubbleBitmap = bubbleMin;	
							}
							canvas.drawBitmap(bubbleBitmap, bubble.x, bubble.y, null);
						}

					}
					// While scoring is on, every frame adds each bubble's pointBroken to the
					// score.
					if (pointBubble == true) {
						pointNumberBubble = pointNumberBubble + bubble.pointBroken;
					}
					
				}

				backgroundBubbleOld = backgroundBubble;
				// Ambient sounds are replayed on timers rather than looped; each play uses loop 0,
				// and the waterfall gets priority 2, above the bird's 1.
				if (alowSound == true) {
					if (soundWater > 0) {
						if ((now - timeLastSound) > numTimePlaySound) {
							soundWaterfallPlay.play(sWater, 1, 1, 2, 0, 1);
							timeLastSound = now;
						}
						

					}

					if (soundBird > 0) {
						if ((now - timeLastSoundBird) > numTimePlaySoundBird) {
							soundBirdPlay.play(sBird, 1, 1, 1, 0, 1);
							timeLastSoundBird = now;
						}
						
					}
				}
			}

			/**
			 * Each pass locks the canvas, draws under the holder lock, and posts in finally, so a
			 * failed frame still releases the canvas. Pacing depends on how fast lockCanvas
			 * returns and drawing ends, so frame-counted values have no fixed duration. A null
			 * canvas makes the frame throw NullPointerException, which is printed, and the loop
			 * goes on.
			 */
			@Override
			public void run() {
				while (isRunning) {
					Canvas canvas = null;
					try {
						canvas = holder.lockCanvas();
						
						synchronized (holder) {
							updateWallpaper( canvas);
						}
					} catch (IllegalArgumentException e) {
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (canvas != null) {
								holder.unlockCanvasAndPost(canvas);
							}
						} catch (IllegalArgumentException e) {
						}
					}
				}
			}

			public boolean isRunning() {
				return isRunning;
			}

			/**
			 * The flag is volatile so the drawing thread sees the change; its loop exits after the
			 * current frame.
			 */
			public void stopRunning() {
				this.isRunning = false;
			}


		}	
	
		
		/**
		 * Copies the changed key into its field, and the drawing thread uses the new value on its
		 * next frame. For example, a new background differs from numBackgroundOld and triggers a
		 * reload.
		 */
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			
			// background
			if (key.equals("background") ) {
				this.numBackground = Integer.parseInt(sharedPreferences.getString("background", "1"));
			}
			if (key.equals("background_free")) {
				// Any value of 1 or more is written back as "1", so this key stays at 1.
				if (Integer.parseInt(sharedPreferences.getString("background_free", "1")) >= 1) {
					// load fix lai 1
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("background_free", "1");
					editor.commit();
				}
			}	
			if (key.equals("background_speed") ) {
				this.speedWater = Integer.parseInt(sharedPreferences.getString("background_speed", "500"));
			}
			if (key.equals("waterfall_sound") ) {
				this.soundWater = Integer.parseInt(sharedPreferences.getString("waterfall_sound", "1"));
				// Same choice as in the constructor; the new ID replaces sWater, and the next
				// timed play uses it.
				switch (this.soundWater) {
				case 1:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_001, 1);
					break;
				case 2:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_002, 1);
					break;
				case 3:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_003, 1);
					break;
				case 4:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_004, 1);
					break;
				case 5:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_005, 1);
					break;
				case 6:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_park, 1);
					break;
				case 7:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_1, 1);
					break;
				case 8:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_2, 1);
					break;
				case 9:
				this.sWater = soundWaterfallPlay.load(context, R.raw.waterfall_stream_small, 1);
					break;				
				default:
					break;
				}				
			}
			if (key.equals("background_slide") ) {
				this.slideBackground = sharedPreferences.getBoolean("background_slide", false);
				
			}
			if (key.equals("background_time") ) {
				this.timeBackground = Integer.parseInt(sharedPreferences.getString("background_time", "40"));
				
			}			
			if (key.equals("bubble_alow") ) {
				this.alowBubble = sharedPreferences.getBoolean("bubble_alow", true);
				
			}
			if (key.equals("bubble_number") ) {
				this.numBubble = Integer.parseInt(sharedPreferences.getString("bubble_number", "30"));
				
			}			
			if (key.equals("bubble_image") ) {
				this.imageBubble = Integer.parseInt(sharedPreferences.getString("bubble_image", "1"));
				
			}
			if (key.equals("bubble_background") ) {
				this.backgroundBubble = Integer.parseInt(sharedPreferences.getString("bubble_background", "1"));
				
			}
			if (key.equals("bubble_sound") ) {
				this.soundBubble = sharedPreferences.getBoolean("bubble_sound", true);
				
			}
			if (key.equals("bubble_point") ) {
				this.pointBubble = sharedPreferences.getBoolean("bubble_point", false);
				
			}
			if (key.equals("bubble_reset") ) {
				// Zeroes the score and writes the flag back to false so it can fire again; the
				// early return skips the alowSound recompute.
				this.pointNumberBubble = 0;
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("bubble_reset", false);
				editor.commit();
				return;
			}
			if (key.equals("bird_sound") ) {
				this.soundBird = Integer.parseInt(sharedPreferences.getString("bird_sound", "1"));
				switch (this.soundBird) {
				case 1:
				this.sBird = soundBirdPlay.load(context, R.raw.bird_01, 1);
					break;
				case 2:
				this.sBird = soundBirdPlay.load(context, R.raw.bird_02, 1);
					break;
				case 3:
				this.sBird = soundBirdPlay.load(context, R.raw.bird_03, 1);
					break;			
				default:
					break;
				}
				
				
			}
			if (key.equals("bee_alow") ) {
				this.alowBee = sharedPreferences.getBoolean("bee_alow", true);
				
			}
			if (key.equals("butterfly_alow") ) {
				this.alowButterfly = sharedPreferences.getBoolean("butterfly_alow", true);
				
			}
			// Recomputed after every other key, which overrides whatever the sound icon last
			// reported.
			if (this.soundWater == 0 && this.soundBird == 0) {
				this.alowSound = false;
			} else {
				this.alowSound = true;
			}
		}		

	}

}
