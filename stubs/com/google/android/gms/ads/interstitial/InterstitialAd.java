// Stand-in for Google's ads SDK (not served here): an interstitial ad, loaded and shown as
// FullScreenAd says.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // The unit id and request are ignored; the SDK fetches by them.
        answer(new InterstitialAd(), callback);
    }
}
