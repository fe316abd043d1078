package com.sytetro.waterfall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;

import java.util.Arrays;
import java.util.Date;

/**
 * A singleton class to manage the display of all ad types.
 * It uses a unified onAdClosed() callback and includes an immunity interface
 * for automatic App Open Ads.
 */
public class AdsManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private static final String TAG = "AdsManager";
    public static final String TEST_DEVICE_HASHED_ID = "";

    private static AdsManager instance;
    private GoogleMobileAdsConsentManager consentManager;

    private Activity currentActivity;

    private InterstitialAd interstitialAd;
    private AppOpenAd appOpenAd = null;
    private boolean disableAppOpenAdOnNextResume = false;
    private boolean isMobileAdsSdkInitialized = false;
    private boolean isAppOpenAdLoading = false;
    private boolean isInterstitialAdLoading = false;
    private boolean isShowingAppOpenAd = false;
    /**
     * Milliseconds since the epoch when the current App Open Ad was loaded; 0 until the first
     * load.
     */
    private long appOpenAdLoadTime = 0;

    /**
     * A marker interface for activities that should be immune to automatic App Open Ads.
     * Activities implementing this will not show an ad when they come to the foreground.
     */
    public interface AppOpenAdImmunity {}

    /**
     * Generic listener for when an ad is closed or fails to show.
     */
    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * Specific listener for the one-time initializationWithConsent ad flow.
     */
    public interface InitializationCompleteListener {
        void onInitializationComplete();
    }

    /**
     * Listener for the App Open Ad being closed or not shown.
     */
    public interface AppOpenAdListener {
        void onAdClosed();
    }

    private AdsManager() {
        this.interstitialAd = null;
    }

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Sets up the ad manager to handle ad resuming.
     */
    public void initialize(Application application) {
        // Activity callbacks keep currentActivity up to date, and the process observer calls
        // onStart whenever the app comes to the foreground.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Must run before initializeWithConsent, which uses consentManager without a null check.
        consentManager = GoogleMobileAdsConsentManager.getInstance(application);
    }

    /**
     * Gathers user consent, initializes the SDK, and loads the first App Open Ad.
     * @param activity The activity to use for initialization.
     * @param listener The listener to call when the entire flow is complete.
     */
    public void initializeWithConsent(Activity activity, InitializationCompleteListener listener) {
        consentManager.gatherConsent(activity, formError -> {
            if (formError != null) {
                Log.w(TAG, "Consent error: " + formError.getMessage());
            }

            // The flag is set before MobileAds.initialize, so a later consent callback never
            // configures or initializes the SDK a second time.
            if (consentManager.canRequestAds() && !isMobileAdsSdkInitialized) {
                isMobileAdsSdkInitialized = true;
                RequestConfiguration configuration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_HASHED_ID))
                        .build();
                MobileAds.setRequestConfiguration(configuration);
                MobileAds.initialize(activity, initializationStatus -> {
                    Log.d(TAG, "SDK Initialized. Now loading initial ads.");
                    // The interstitial loads in the background; only the App Open Ad load reports
                    // completion to the listener.
                    loadInterstitialAd(activity);
                    // Pass the listener to be called when the first App Open Ad is loaded or fails.
                    loadInitialAppOpenAd(activity, listener);
                });
            } else {
                // When ads cannot be requested or the SDK is already initialized, the listener
                // fires at once so the caller is not left waiting.
                if (listener != null) {
                    listener.onInitializationComplete();
                }
            }
        });
    }

    private void loadInitialAppOpenAd(Context context, InitializationCompleteListener listener) {
        // An ad that is still fresh counts as done, and no second load starts.
        if (isAppOpenAdAvailable()) {
            if (listener != null) listener.onInitializationComplete();
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, context.getString(R.string.open_app), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        appOpenAdLoadTime = (new Date()).getTime();
                        Log.i(TAG, "Initial App Open Ad loaded successfully.");
                        // Call the completion listener
                        if (listener != null) {
                            listener.onInitializationComplete();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failure still completes the flow, so the app continues without an ad.
                        appOpenAd = null;
                        Log.e(TAG, "Initial App Open Ad failed to load: " + loadAdError.getMessage());
                        // Call completion to not block the app if ad fails
                        if (listener != null) {
                            listener.onInitializationComplete();
                        }
                    }
                });
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        // Check if the current activity is immune to automatic App Open Ads.
        if (currentActivity instanceof AppOpenAdImmunity) {
            Log.d(TAG, "Automatic App Open Ad is disabled for " + currentActivity.getClass().getSimpleName());
            return;
        }

        // Check if we need to disable ads for this specific resume event
        if (disableAppOpenAdOnNextResume) {
            // Cleared here so that only one foreground event is skipped.
            disableAppOpenAdOnNextResume = false; // Reset for the next time
            return;
        }

        // currentActivity is null until some activity has started.
        if (!isShowingAppOpenAd && currentActivity != null) {
            // Call the method and provide an empty listener, as we don't need a callback for automatic ads.
            showAppOpenAdIfAvailable(currentActivity, () -> {});
        }
    }

    /**
     * Returns early while a load is in flight or a fresh ad exists; both callbacks clear the
     * loading flag.
     */
    private void loadAppOpenAd(Context context) {
        if (isAppOpenAdLoading || isAppOpenAdAvailable()) {
            return;
        }
        isAppOpenAdLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, context.getString(R.string.open_app), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isAppOpenAdLoading = false;
                        appOpenAdLoadTime = (new Date()).getTime();
                        Log.d(TAG, "App Open Ad was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isAppOpenAdLoading = false;
                        Log.e(TAG, "App Open Ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the App Open Ad if available. It takes an AppOpenAdListener for the callback.
     */
    public void showAppOpenAdIfAvailable(@NonNull final Activity activity, @NonNull final AppOpenAdListener listener) {
        // A second request while an ad is on screen returns without calling this listener.
        if (isShowingAppOpenAd) {
            return;
        }
        // The listener runs synchronously here, before the next load is started.
        if (!isAppOpenAdAvailable()) {
            Log.d(TAG, "App Open Ad not available. Calling onAdClosed immediately.");
            // Call the listener and load the next ad.
            listener.onAdClosed();
            loadAppOpenAd(activity);
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The reference is cleared before loadAppOpenAd, because that method
                        // returns early while isAppOpenAdAvailable() is still true.
                        appOpenAd = null;
                        isShowingAppOpenAd = false;
                        Log.d(TAG, "App Open Ad was dismissed.");
                        listener.onAdClosed();
                        loadAppOpenAd(activity); // Preload the next ad
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(
                            @NonNull AdError adError) {
                        appOpenAd = null;
                        isShowingAppOpenAd = false;
                        Log.e(TAG, "App Open Ad failed to show: " + adError.getMessage());
                        listener.onAdClosed(); // Also call onAdClosed on failure
                        loadAppOpenAd(activity); // Preload the next ad
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set only once the ad is actually on screen, not when show() is called.
                        isShowingAppOpenAd = true;
                        Log.d(TAG, "App Open Ad was shown.");
                    }
                };
        // The callback must be attached before show() so that dismissal and failure are reported.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }

    /**
     * An ad is usable for 4 hours after loading: 4 × 3,600,000 = 14,400,000 ms. For example, an ad
     * loaded 3 h 59 min ago is shown, while one loaded 4 h ago is not.
     */
    private boolean isAppOpenAdAvailable() {
        long dateDifference = (new Date()).getTime() - appOpenAdLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return appOpenAd != null && dateDifference < (numMilliSecondsPerHour * 4);
    }

    /**
     * Shows the loaded Interstitial Ad and listens for when it's closed.
     */
    public void showInterstitialAd(@NonNull final Activity activity, @NonNull final AdClosedListener listener) {
        // No load is started here; a new interstitial is only requested after one is dismissed or
        // fails to show, or during SDK initialization.
        if (interstitialAd == null) {
            Log.d(TAG, "Interstitial Ad was not ready. Calling onAdClosed immediately.");
            listener.onAdClosed();
            return;
        }

        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before loadInterstitialAd, which returns early while an ad is
                        // still held.
                        interstitialAd = null;
                        listener.onAdClosed();
                        loadInterstitialAd(activity); // Preload next
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        listener.onAdClosed();
                        loadInterstitialAd(activity); // Preload next
                    }
                });
        interstitialAd.show(activity);
    }

    public void showInterstitialAd(@NonNull final Activity activity) {
        showInterstitialAd(activity, () -> {});
    }

    public void initializeWithConsent(Activity activity) {
        initializeWithConsent(activity, null);
    }

    private void loadInterstitialAd(Context context) {
        // This prevents duplicate concurrent requests; both callbacks reset the loading flag.
        if (isInterstitialAdLoading || interstitialAd != null) {
            return;
        }
        isInterstitialAdLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(
                context, context.getString(R.string.interstitial_full_screen), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        isInterstitialAdLoading = false;
                        Log.d(TAG, "Interstitial Ad loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        isInterstitialAdLoading = false;
                        Log.e(TAG, "Interstitial Ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Read and cleared by the next onStart, so it affects only one foreground event.
     */
    public void setDisableAppOpenAdOnNextResume(boolean disable) {
        this.disableAppOpenAdOnNextResume = disable;
    }

    /**
     * Checks if the privacy options form is required.
     * Helper for your activities to know if they need to show a button.
     */
    public boolean isPrivacyOptionsRequired() {
        // Returns false if initialize has not been called yet.
        return consentManager != null && consentManager.isPrivacyOptionsRequired();
    }

    /**
     * Shows the privacy options form to the user.
     * @param activity The current activity.
     * @param listener A listener to be called when the form is dismissed.
     */
    public void showPrivacyOptionsForm(@NonNull Activity activity, @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
        // Does nothing, and never calls the listener, if initialize has not been called.
        if (consentManager != null) {
            consentManager.showPrivacyOptionsForm(activity, listener);
        }
    }
    // --- Activity Lifecycle Callbacks ---

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Set on both start and resume so onStart sees the activity that is coming to the
        // foreground.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    // Empty callbacks for the rest of the lifecycle
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
    @Override
    public void onActivityPaused(@NonNull Activity activity) {}
    @Override
    public void onActivityStopped(@NonNull Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
}
