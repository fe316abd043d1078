// Stand-in for Google's ads SDK (not served here): initialization completes at once, and the
// request configuration is taken and changes nothing. loadError and showError are for tests only:
// while one is set, every load, or every show, fails with it.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static LoadAdError loadError;
    public static AdError showError;

    /**
     * The SDK keeps this configuration for later requests; this stub drops it.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
