// Stand-in for Google's ads SDK (not served here): the part that its app-open and interstitial
// ads share. A load answers with a new ad; show reports the ad shown, then dismissed. Either fails
// only while a test has set MobileAds.loadError or MobileAds.showError.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static <AdT> void answer(AdT ad, AdLoadCallback<AdT> callback) {
        if (MobileAds.loadError != null) {
            callback.onAdFailedToLoad(MobileAds.loadError);
        } else {
            callback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (MobileAds.showError != null) {
            callback.onAdFailedToShowFullScreenContent(MobileAds.showError);
            return;
        }
        // Dismissal follows at once here; in the SDK it comes only when the user closes the ad.
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
