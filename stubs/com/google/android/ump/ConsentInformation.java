// Stand-in for the User Messaging Platform (consent SDK), which no registry here serves.
package com.google.android.ump;

import android.app.Activity;

/**
 * The consent state of this process. Ads may be requested once a consent info update has
 * succeeded; every update succeeds and finds that no form is required.
 */
public class ConsentInformation {
    private boolean updated;

    ConsentInformation() {
    }

    public synchronized boolean canRequestAds() {
        return updated;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        synchronized (this) {
            updated = true;
        }
        if (onSuccess != null) {
            // Called before requestConsentInfoUpdate returns, not later as in the UMP SDK;
            // onFailure is never called.
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
