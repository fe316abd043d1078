// Stand-in for Google's consent SDK (not served here): no consent form is ever required, and the
// privacy options form shows, and is dismissed, only where a test made privacy options required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        // Every call returns a new instance with no update done; the SDK returns one shared
        // instance.
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (!ConsentInformation.privacyOptionsRequired) {
            listener.onConsentFormDismissed(new FormError("Privacy options form is not required."));
            return;
        }
        listener.onConsentFormDismissed(null);
    }
}
