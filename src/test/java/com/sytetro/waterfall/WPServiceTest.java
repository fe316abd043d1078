/*
 * Tests WPService's engine with a real draw thread. Each test writes settings to the service's
 * shared preferences, starts an engine on a bitmap-backed surface, and then waits for the frames,
 * fields or sounds it expects. Reads of the bitmap and of engine fields happen inside synchronized
 * (holder), since the draw thread holds that lock for a whole frame, so every check sees a
 * finished frame. Private fields are read by reflection through field and first, sounds through
 * Robolectric's SoundPool shadow, and colours are compared, with a small tolerance, against pixels
 * of the asset images. tearDown hides and destroys the engine so that its thread stops before the
 * next test.
 */
package com.sytetro.waterfall;

import static com.sytetro.waterfall.StartWallpaper.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.sytetro.waterfall.motions.MotionBee;
import com.sytetro.waterfall.motions.MotionBubble;
import com.sytetro.waterfall.motions.MotionButterfly;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WPServiceTest {
    /**
     * The sound icon's colour in each state, compared exactly at (320, 80).
     */
    private static final int MUSIC_ON = 0xFF20C040, MUSIC_OFF = 0xFFE02020;
    private WPService service;
    private SharedPreferences prefs;
    private WPService.WPEngine engine;
    private Bitmap screen;
    private SurfaceHolder holder;

    @Before
    public void setUp() {
        service = Robolectric.setupService(WPService.class);
        // The file the engine reads; a commit made here takes effect in a running engine at once,
        // as handledSettingsChangeTheRunningEngine checks.
        prefs = service.getSharedPreferences(service.shared_prefs, 0);
    }

    @After
    public void tearDown() {
        // Left null by tests that never start an engine, and set back to null by
        // engineDestroyedBeforeItWasShown after its own teardown.
        if (engine != null) {
            engine.onVisibilityChanged(false);
            engine.onSurfaceDestroyed(holder);
            engine.onDestroy();
        }
    }

    private void start(int width, int height) {
        engine = (WPService.WPEngine) service.onCreateEngine();
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        holder = StartWallpaper.surface(screen);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // Waits until numBackgroundOld leaves 0, which these tests take as the sign that the
        // engine has started drawing.
        waitFor(() -> engine.numBackgroundOld != 0);
    }

    /** Polls between frames (the draw thread holds the holder's lock for a whole frame). */
    private void waitFor(BooleanSupplier condition) {
        // 500 polls 10 ms apart make the 5 s named in the failure message.
        for (int i = 0; i < 500; i++) {
            // The check runs under the lock, so it never sees a half-drawn frame or fields in the
            // middle of an update.
            synchronized (holder) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            sleep(10);
        }
        fail("condition not met in 5 s");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void tap(float x, float y) {
        touch(engine, MotionEvent.ACTION_DOWN, x, y);
        sleep(100);
        touch(engine, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Waits until the named set is non-empty and returns any element of it, since the creatures
     * appear some time after the start.
     */
    private <T> T first(String set) {
        waitFor(() -> !this.<Set<T>>field(set).isEmpty());
        return this.<Set<T>>field(set).iterator().next();
    }

    private <T> T field(String name) {
        return ReflectionHelpers.getField(engine, name);
    }

    private int asset(String path) throws Exception {
        // The asset's pixel at (5, 5), which tests compare with the same screen pixel to tell
        // which background frame is showing.
        return BitmapFactory.decodeStream(service.getAssets().open(path)).getPixel(5, 5);
    }

    private static void assertColor(int expected, int actual) {
        // Sum of the per-channel differences, ignoring alpha; it must stay under 12, so red off by
        // 5 and blue off by 6 still passes.
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual), diff < 12);
    }

    private boolean played(String pool, int resId) {
        // Asks Robolectric's SoundPool shadow whether the engine's pool in the named field has
        // ever played the resource.
        return shadowOf((SoundPool) field(pool)).wasResourcePlayed(resId);
    }

    /** How many pixels of the screen pass the test. */
    private int count(IntPredicate test) {
        // Copies every pixel out once; callers pass thresholds that pick out a colour family, such
        // as high red and green with low blue.
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        return (int) IntStream.of(pixels).filter(test).count();
    }

    @Test
    public void drawsBackgroundSoundIconAndCreatures() throws Exception {
        // Score counting is turned on so that the score text is drawn.
        prefs.edit().putBoolean("bubble_point", true).commit();
        start(360, 640);
        MotionBee bee = first("motionBee");
        // Waits until the bee is left of x 320 before its pixels of high red and green and low
        // blue are counted.
        waitFor(() -> bee.posX < 320);
        synchronized (holder) {
            assertColor(asset("data/1/water_01.jpg"), screen.getPixel(5, 5));
            assertColor(MUSIC_ON, screen.getPixel(320, 80));
            assertTrue("bee", count(p -> Color.red(p) > 200 && Color.green(p) > 150 && Color.blue(p) < 60) > 200);
            int white = 0;
            // Counts white pixels in the band where the score text is drawn; more than 5 shows
            // that some text is there.
            for (int x = 15; x < 120; x++) {
                for (int y = 50; y < 72; y++) {
                    white += screen.getPixel(x, y) == Color.WHITE ? 1 : 0;
                }
            }
            assertTrue("score text", white > 5);
        }
        // The butterfly comes up from below the screen, as the bubbles do.
        waitFor(() -> count(p -> Color.red(p) > 200 && Color.green(p) < 80 && Color.blue(p) > 120) > 200
                && count(p -> p == 0xFF9FE3FF) > 200);
    }

    @Test
    public void wideCanvasDrawsTabletFramesAndRotationReloads() throws Exception {
        // A canvas wider than it is tall must make the engine use the tablet frames and a
        // touchWidth of 200.
        start(640, 360);
        synchronized (holder) {
            assertColor(asset("data/1/tablet/water_01.jpg"), screen.getPixel(5, 5));
            assertEquals(200, engine.touchWidth, 0.01);
        }
        // Turned upright, as the host does on a rotation: a canvas of the new size.
        screen = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        holder = StartWallpaper.surface(screen);
        engine.onSurfaceCreated(holder);
        waitFor(() -> engine.touchWidth == 160 && screen.getPixel(320, 80) == MUSIC_ON);
        synchronized (holder) {
            assertColor(asset("data/1/water_01.jpg"), screen.getPixel(5, 5));
        }
    }

    @Test
    public void framesAdvanceEveryBackgroundSpeedDraws() throws Exception {
        prefs.edit().putString("background_speed", "2").commit();
        start(360, 640);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            synchronized (holder) {
                // The test takes the frame on screen to be bgFrameIndex when bgFrameTick is 1, and
                // otherwise the one before it among the 6 frames: index 0 gives (0 + 5) % 6 = 5.
                int drawn = engine.bgFrameTick == 1 ? engine.bgFrameIndex : (engine.bgFrameIndex + 5) % 6;
                assertColor(asset("data/1/water_0" + (drawn + 1) + ".jpg"), screen.getPixel(5, 5));
                seen.add(drawn);
            }
            sleep(15);
        }
        // Over 60 samples 15 ms apart, all six frames must show up.
        assertEquals(6, seen.size());
    }

    @Test
    public void tapOnSoundIconTogglesSound() {
        start(360, 640);
        // Reads the Engine's private window flags; a clear FLAG_NOT_TOUCHABLE shows that touch
        // events were enabled.
        int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
        assertEquals("touch events enabled", 0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A tap away from the icon must leave sound on.
        tap(100, 300);
        sleep(100);
        assertTrue(engine.alowSound);
        tap(320, 80);
        // A tap on the icon turns sound off, and a later frame draws the off colour.
        waitFor(() -> !engine.alowSound && screen.getPixel(320, 80) == MUSIC_OFF);
        tap(320, 80);
        waitFor(() -> engine.alowSound && screen.getPixel(320, 80) == MUSIC_ON);
    }

    @Test
    public void touchBurstsBubbleAndCountsPoint() {
        prefs.edit().putBoolean("bubble_point", true).commit();
        start(360, 640);
        MotionBubble bubble = first("motionBubble");
        // Waits until the bubble is well on screen; the touch then lands 40 and 38 px from its
        // top-left corner, inside its circle.
        waitFor(() -> bubble.y < 520);
        // Touching under the lock places the touch where the bubble is in the frame just read.
        synchronized (holder) {
            touch(engine, MotionEvent.ACTION_DOWN, bubble.x + 40, bubble.y + 38);
        }
        // While timeBroken is above 7 the bubble's centre shows white; from 7 down to 1 it shows
        // grey; the burst scores once.
        waitFor(() -> bubble.timeBroken > 7 && broken(bubble) == Color.WHITE);
        assertEquals(1, engine.pointNumberBubble);
        waitFor(() -> bubble.timeBroken > 0 && bubble.timeBroken <= 7 && broken(bubble) == 0xFFC8C8C8);
        // At 0 the bubble has restarted, and the score is still 1: the point was not counted
        // again.
        waitFor(() -> bubble.timeBroken == 0);
        assertEquals(1, engine.pointNumberBubble);
        assertTrue(played("soundBubblePlay", R.raw.bubble2));
    }

    private int broken(MotionBubble bubble) {
        return screen.getPixel((int) bubble.x + 40, (int) bubble.y + 40);
    }

    @Test
    public void longHorizontalDragSetsWind() {
        start(360, 640);
        // A 100 px move from the down point must leave the wind at 0.
        touch(engine, MotionEvent.ACTION_DOWN, 50, 300);
        touch(engine, MotionEvent.ACTION_MOVE, 150, 300);
        assertEquals(0, (int) field("wind"));
        touch(engine, MotionEvent.ACTION_MOVE, 300, 300);
        // The move to 300 must be sent twice before the wind reads 4.
        touch(engine, MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(4, (int) field("wind"));
        // A new down, then a move 250 px to the left, sets the wind to 2; with no up event,
        // touchTime and wind must still return to 0 in time.
        touch(engine, MotionEvent.ACTION_DOWN, 300, 300);
        touch(engine, MotionEvent.ACTION_MOVE, 50, 300);
        assertEquals(2, (int) field("wind"));
        waitFor(() -> engine.touchTime == 0 && (int) field("wind") == 0);
    }

    /** Touches 50 px left of the centre of what is at (x, y), which must then move right. */
    private void assertPushedRight(DoubleSupplier x, DoubleSupplier y, int halfWidth, int halfHeight) {
        double before;
        synchronized (holder) {
            before = x.getAsDouble();
            // halfWidth and halfHeight take posX and posY from the top-left corner to the centre.
            touch(engine, MotionEvent.ACTION_DOWN, (float) before + halfWidth - 50,
                    (float) y.getAsDouble() + halfHeight);
        }
        // Frames run for 250 ms, in which the object must move more than 20 px to the right.
        sleep(250);
        synchronized (holder) {
            assertTrue(x.getAsDouble() > before + 20);
        }
    }

    @Test
    public void touchNearBeeOrButterflyPushesIt() {
        start(360, 640);
        MotionBee bee = first("motionBee");
        // Half sizes of 20 by 20 for the bee and 70 by 45 for the butterfly.
        assertPushedRight(() -> bee.posX, () -> bee.posY, 20, 20);
        MotionButterfly butterfly = first("motionButterfly");
        assertPushedRight(() -> butterfly.posX, () -> butterfly.posY, 70, 45);
    }

    @Test
    public void chosenSoundsPlayOnlyWhileSoundIsOn() {
        // Waterfall sound 3 and bird sound 2 must play waterfall_003 and bird_02, and never
        // waterfall_001.
        prefs.edit().putString("waterfall_sound", "3").putString("bird_sound", "2").commit();
        start(360, 640);
        waitFor(() -> played("soundBirdPlay", R.raw.bird_02));
        assertTrue(played("soundWaterfallPlay", R.raw.waterfall_003));
        assertFalse(played("soundWaterfallPlay", R.raw.waterfall_001));
        tap(320, 80);
        waitFor(() -> !engine.alowSound);
        // The shadow's record is cleared, then 3 s with sound off must play no waterfall; turning
        // sound back on must play it again.
        shadowOf(engine.soundWaterfallPlay).clearPlayed();
        sleep(3000);
        assertFalse(played("soundWaterfallPlay", R.raw.waterfall_003));
        tap(320, 80);
        waitFor(() -> played("soundWaterfallPlay", R.raw.waterfall_003));
    }

    @Test
    public void noSoundWhenWaterAndBirdAreOff() {
        // With both sounds set to 0, the engine starts with sound off and draws the icon in the
        // off colour.
        prefs.edit().putString("waterfall_sound", "0").putString("bird_sound", "0").commit();
        start(360, 640);
        waitFor(() -> screen.getPixel(320, 80) == MUSIC_OFF);
        assertFalse(engine.alowSound);
    }

    @Test
    public void handledSettingsChangeTheRunningEngine() {
        start(360, 640);
        first("motionBee");
        // One commit of six keys; each must reach the engine at once, and with bee_alow false the
        // bee set empties on a later frame.
        prefs.edit().putString("background_speed", "7").putString("bubble_number", "3")
                .putBoolean("bee_alow", false).putBoolean("bubble_sound", false)
                .putString("waterfall_sound", "4").putString("bird_sound", "3").commit();
        assertEquals(7, engine.speedWater);
        assertEquals(3, engine.numBubble);
        assertFalse(engine.soundBubble);
        assertEquals(4, engine.soundWater);
        assertEquals(3, engine.soundBird);
        waitFor(() -> this.<Set<?>>field("motionBee").isEmpty());
    }

    @Test
    public void freeBackgroundStaysOneAndResetZeroesScore() {
        start(360, 640);
        // The engine writes any background_free value other than 1 back to 1.
        prefs.edit().putString("background_free", "3").commit();
        assertEquals("1", prefs.getString("background_free", null));
        engine.pointNumberBubble = 5;
        // bubble_reset zeroes the score, and the engine sets the key back to false.
        prefs.edit().putBoolean("bubble_reset", true).commit();
        assertEquals(0, engine.pointNumberBubble);
        assertFalse(prefs.getBoolean("bubble_reset", true));
    }

    @Test
    public void slideSwitchesToRandomBackgroundTwoToFour() throws Exception {
        start(360, 640);
        // background_time 0 with slide on makes the engine leave background 1 at once for one of
        // backgrounds 2 to 4.
        prefs.edit().putString("background_time", "0").putBoolean("background_slide", true).commit();
        waitFor(() -> engine.numBackgroundOld != 1);
        synchronized (holder) {
            int shown = engine.numBackgroundOld;
            assertTrue(shown >= 2 && shown <= 4);
            assertColor(asset("data/" + shown + "/water_01.jpg"), screen.getPixel(5, 5));
        }
    }

    @Test
    public void hidingStopsDrawingAndSurfaceDestroyedReleasesAll() throws Exception {
        start(360, 640);
        first("motionBee");
        // The draw thread is read before hiding so that the test can join it.
        Thread drawing = field("thread");
        engine.onVisibilityChanged(false);
        drawing.join(1000);
        assertFalse(drawing.isAlive());
        engine.onVisibilityChanged(true);
        Thread again = field("thread");
        assertNotSame(drawing, again);
        assertTrue(again.isAlive());
        // Destroying the surface must stop the thread at once, empty the creature sets and recycle
        // the bitmaps.
        engine.onSurfaceDestroyed(holder);
        assertFalse(again.isAlive());
        assertTrue(this.<Set<?>>field("motionBee").isEmpty());
        assertTrue(this.<Set<?>>field("motionBubble").isEmpty());
        assertTrue(engine.mBitmapArray[0].isRecycled());
        assertTrue(engine.bubbleMax.isRecycled());
        // Made again and shown: the backgrounds and bubbles are drawn anew, not recycled ones.
        screen.eraseColor(Color.BLACK);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        MotionBubble bubble = first("motionBubble");
        waitFor(() -> bubble.y < 600);
        assertTrue(this.<Thread>field("thread").isAlive());
        assertColor(asset("data/1/water_01.jpg"), screen.getPixel(5, 5));
    }

    @Test
    public void engineDestroyedBeforeItWasShown() {
        // The surface is made and destroyed without ever being shown, and destroying must not
        // fail; engine is set to null so that tearDown skips it.
        engine = (WPService.WPEngine) service.onCreateEngine();
        holder = StartWallpaper.surface(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        engine.onSurfaceCreated(holder);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        engine = null;
    }
}
