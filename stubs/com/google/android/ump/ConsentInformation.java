// Stand-in for Google's consent SDK (not served here): answers as where no consent form is needed.
// An update succeeds, and from then on ads may be requested. updateError and
// privacyOptionsRequired are for tests only: while updateError is set every update fails with it,
// and privacyOptionsRequired makes the privacy options required.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public static FormError updateError;
    public static boolean privacyOptionsRequired;
    private boolean updated;

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (updateError != null) {
            onFailure.onConsentInfoUpdateFailure(updateError);
            return;
        }
        // Any successful update allows ads here; the SDK allows them only once consent is obtained
        // or not required.
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updated;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!updated) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
