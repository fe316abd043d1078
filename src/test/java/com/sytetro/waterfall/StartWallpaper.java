/*
 * Runs the wallpaper service under Robolectric in the order the system uses: it creates the
 * engine, hands it a surface whose canvas draws into a 720 by 1280 bitmap, makes it visible so
 * that its draw thread runs, taps once, hides it and writes the last frame out as a PNG.
 * WPServiceTest reuses surface and touch, and reads the same bitmap while holding the holder's
 * lock.
 */
package com.sytetro.waterfall;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper as the Android host does and saves what it drew to target/wallpaper.png:
 * mvn -q test -Dtest=StartWallpaper
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    /**
     * The host's surface: a canvas over the bitmap, handed out at most once every 16 ms, as a
     * display's frames are.
     */
    static SurfaceHolder surface(Bitmap bitmap) {
        // A dynamic proxy implements the whole interface; only lockCanvas does work, and every
        // other method does nothing and returns null.
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lockCanvas":
                            // The sleep runs on the engine's draw thread, which is the caller of
                            // lockCanvas, so it slows that thread and not the test.
                            Thread.sleep(16);
                            // Each frame gets a new Canvas over the same bitmap, so the test reads
                            // whatever the engine drew last.
                            return new Canvas(bitmap);
                        // Identity-based hashCode and equals make the proxy behave like an
                        // ordinary object when it is compared or used as a key.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }

    /** Hands the engine a touch event, as the host does on the main thread. */
    static void touch(WallpaperService.Engine engine, int action, float x, float y) {
        // Down time and event time are both now; the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void start() throws Exception {
        WPService service = Robolectric.setupService(WPService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = surface(screen);
        // Surface first, then visibility, the order the system uses; becoming visible starts the
        // draw thread.
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // Real time passes, so the draw thread renders frames and the creatures move.
        Thread.sleep(4500);
        // A tap on the sound icon, near the top right corner.
        touch(engine, MotionEvent.ACTION_DOWN, 640, 160);
        Thread.sleep(100);
        touch(engine, MotionEvent.ACTION_UP, 640, 160);
        Thread.sleep(1000);
        engine.onVisibilityChanged(false);
        File out = new File("target/wallpaper.png");
        // Holding the holder's lock waits out any frame still being drawn, so the PNG holds a
        // whole frame.
        synchronized (holder) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        // Runs what the engine posted to the main looper while shutting down, so nothing is left
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("The wallpaper as drawn: " + out.getAbsolutePath());
    }
}
