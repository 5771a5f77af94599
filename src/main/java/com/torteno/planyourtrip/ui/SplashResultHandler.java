package com.torteno.planyourtrip.ui;

/**
 * Hands the consent form's dismissal result to SplashActivity.onConsentFormDismissed, bound to one
 * activity instance.
 */
public final class SplashResultHandler {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onResult(com.google.android.ump.FormError result) {
        this.activity.onConsentFormDismissed(result);
    }
}
