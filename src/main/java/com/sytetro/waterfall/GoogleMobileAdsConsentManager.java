/*
 * Keeps one process-wide ConsentInformation from the User Messaging Platform and answers every
 * consent question from it; getInstance builds it from the first context passed in, and later
 * calls return the same object whatever context they pass. gatherConsent asks for a consent info
 * update and, only when that succeeds, loads and shows the form if needed, so the listener is
 * called exactly once, with either the update's error or the form's result. canRequestAds and
 * isPrivacyOptionsRequired read the state that the update leaves in ConsentInformation, and
 * showPrivacyOptionsForm opens the form that lets the user change an earlier choice.
 */
package com.sytetro.waterfall;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Singleton that gathers the user's consent through the User Messaging Platform and tells whether
 * ads may be requested.
 */
public class GoogleMobileAdsConsentManager {

    /**
     * Set once by getInstance, which is synchronized so that two threads can't build two managers.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    /**
     * Called once the consent step is over; formError is null when it went without error.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError formError);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * Updates the consent information, then shows the consent form if it is required.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Built with no options set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Compared with REQUIRED, so NOT_REQUIRED and UNKNOWN (the state before any update) both give
     * false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
