/*
 * Robolectric tests of AdsManager that drive it through real activities and read what it did from
 * the lines it logs under the AdsManager tag. Each test makes a call fail by setting the error
 * fields of MobileAds or ConsentInformation before the call, then counts log lines and the entries
 * that listeners add to calls. tearDown unregisters the instance from the process lifecycle,
 * clears the static instances of AdsManager and GoogleMobileAdsConsentManager, and resets those
 * fields, so that no state or error carries over into the next test.
 */
package com.sytetro.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /** An app screen that wants no app-open ad. */
    public static class SplashScreen extends Activity implements AdsManager.AppOpenAdImmunity {
    }

    /**
     * JUnit makes a new test object for every test, so this is read after the previous tearDown
     * has cleared the singleton.
     */
    private final AdsManager ads = AdsManager.getInstance();
    /**
     * Records, in order, what each listener saw when it ran, so a test checks both that it ran and
     * what had already happened by then.
     */
    private final List<Object> calls = new ArrayList<>();

    /** The next test is a new process: new singletons, and stand-ins that answer as usual. */
    @After
    public void tearDown() {
        // Without this, the old instance would still get the process lifecycle events of later
        // tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(ads);
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
        ReflectionHelpers.setStaticField(GoogleMobileAdsConsentManager.class, "instance", null);
        MobileAds.loadError = null;
        MobileAds.showError = null;
        ConsentInformation.updateError = null;
        ConsentInformation.privacyOptionsRequired = false;
    }

    /**
     * The count covers the whole test, which is why the asserts expect 1, then 2, then 3 as the
     * same step repeats.
     */
    private static int logged(String start) {
        return (int) ShadowLog.getLogsForTag("AdsManager").stream()
                .filter(log -> log.msg.startsWith(start)).count();
    }

    /**
     * A plain Activity that has been taken through create, start and resume.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appStartSetsUpAdsManager() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        // Reads the Application's private callback list by reflection to check that AdsManager
        // receives activity lifecycle events.
        List<?> callbacks = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(ads));
        assertNotNull(ReflectionHelpers.getField(ads, "consentManager"));
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = lifecycle.getObserverCount();
        // The observer count must drop by one, which shows that the process lifecycle held
        // AdsManager as an observer.
        lifecycle.removeObserver(ads);
        assertEquals(observers - 1, lifecycle.getObserverCount());
    }

    @Test
    public void initializeWithConsentInitializesOnceAndLoadsAdsBeforeTheListener() {
        Activity activity = activity();
        // The listener reads the load logs at the moment it runs, so [1, 1] proves that both ads
        // had loaded before it was called.
        ads.initializeWithConsent(activity, () -> {
            calls.add(logged("Interstitial Ad loaded."));
            calls.add(logged("Initial App Open Ad loaded successfully."));
        });
        assertEquals(List.of(1, 1), calls);
        // A second call must still call its listener, but must not initialize the SDK again.
        ads.initializeWithConsent(activity, () -> calls.add("again"));
        assertEquals(List.of(1, 1, "again"), calls);
        assertEquals(1, logged("SDK Initialized."));
    }

    @Test
    public void listenerIsCalledAtOnceWhenAdsCannotBeRequested() {
        // A failed update means ads can't be requested: the listener runs at once, the error is
        // logged, and the SDK is never initialized.
        ConsentInformation.updateError = new FormError("offline");
        ads.initializeWithConsent(activity(), () -> calls.add("done"));
        assertEquals(List.of("done"), calls);
        assertEquals(1, logged("Consent error: offline"));
        assertEquals(0, logged("SDK Initialized."));
    }

    @Test
    public void failedInitialAppOpenLoadStillCallsTheListener() {
        // Even when the app-open load fails, the listener runs once and the failure is logged.
        MobileAds.loadError = new LoadAdError("no fill");
        ads.initializeWithConsent(activity(), () -> calls.add("done"));
        assertEquals(List.of("done"), calls);
        assertEquals(1, logged("Initial App Open Ad failed to load: no fill"));
    }

    /**
     * After the only screen stops, the process lifecycle reports the background only after a
     * delay, so the main looper is advanced by a second.
     */
    private static void background(ActivityController<?> screen) {
        screen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void foregroundShowsAFreshAppOpenAdUnlessImmuneOrDisabled() {
        // The host starts the app's providers; this one makes the process lifecycle report.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.sytetro.waterfall.androidx-startup");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The first foreground must show nothing and load one ad.
        assertEquals(0, logged("App Open Ad was shown."));
        assertEquals(1, logged("App Open Ad was loaded."));
        background(screen);
        // Coming back to the foreground must show the held ad and load the next one.
        screen.restart().resume();
        assertEquals(1, logged("App Open Ad was shown."));
        assertEquals(2, logged("App Open Ad was loaded."));

        // With the flag set, this return must show nothing.
        ads.setDisableAppOpenAdOnNextResume(true);
        background(screen);
        screen.restart().resume();
        assertEquals(1, logged("App Open Ad was shown."));

        background(screen);
        // A screen that implements AppOpenAdImmunity coming to the foreground gets no ad either.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(1, logged("App Open Ad was shown."));

        // An ad loaded 4 hours ago is stale: the next foreground loads a new one instead.
        background(splash);
        long fourHours = TimeUnit.HOURS.toMillis(4);
        // Backdating the load time by reflection ages the held ad, so the shown count stays at 1
        // and a third load happens.
        ReflectionHelpers.setField(ads, "appOpenAdLoadTime", System.currentTimeMillis() - fourHours);
        screen.restart().resume();
        assertEquals(1, logged("App Open Ad was shown."));
        assertEquals(3, logged("App Open Ad was loaded."));
    }

    @Test
    public void showAppOpenAdIfAvailableShowsOrCallsTheListenerAndLoads() {
        Activity activity = activity();
        // Nothing is held yet: the listener runs at once, when it sees 0 loads, and a load
        // follows.
        ads.showAppOpenAdIfAvailable(activity, () -> calls.add(logged("App Open Ad was loaded.")));
        assertEquals(List.of(0), calls);
        assertEquals(1, logged("App Open Ad was loaded."));
        // Now an ad is held: the listener runs after it has been shown, and a new load starts.
        ads.showAppOpenAdIfAvailable(activity, () -> calls.add(logged("App Open Ad was shown.")));
        assertEquals(List.of(0, 1), calls);
        assertEquals(2, logged("App Open Ad was loaded."));
    }

    @Test
    public void interstitialCallsTheListenerWhenDismissedOrFailedOrMissing() {
        Activity activity = activity();
        // Before initialization there is no interstitial, so the listener runs at once and nothing
        // loads.
        ads.showInterstitialAd(activity, () -> calls.add("none loaded"));
        assertEquals(0, logged("Interstitial Ad loaded."));
        // Initialization loads one interstitial, and showing and dismissing it loads a second.
        ads.initializeWithConsent(activity);
        ads.showInterstitialAd(activity, () -> calls.add("dismissed"));
        assertEquals(2, logged("Interstitial Ad loaded."));
        // An error while showing still calls the listener and loads the next interstitial.
        MobileAds.showError = new AdError("expired");
        ads.showInterstitialAd(activity, () -> calls.add("failed"));
        assertEquals(3, logged("Interstitial Ad loaded."));
        assertEquals(List.of("none loaded", "dismissed", "failed"), calls);
    }

    @Test
    public void privacyOptionsGoThroughTheConsentManager() {
        // An instance built directly, outside the app's setup, reports no privacy options and
        // never calls the form's listener.
        AdsManager uninitialized = ReflectionHelpers.callConstructor(AdsManager.class);
        assertFalse(uninitialized.isPrivacyOptionsRequired());
        uninitialized.showPrivacyOptionsForm(activity(), calls::add);
        assertEquals(0, calls.size());

        ConsentInformation.privacyOptionsRequired = true;
        // Even with a required status, this reads false until initializeWithConsent has run, and
        // true afterwards.
        assertFalse(ads.isPrivacyOptionsRequired());
        ads.initializeWithConsent(activity());
        assertTrue(ads.isPrivacyOptionsRequired());
        ads.showPrivacyOptionsForm(activity(), calls::add);
        assertEquals(1, calls.size());
        // The form's listener receives a null error.
        assertNull(calls.get(0));
    }
}
