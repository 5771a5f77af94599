package com.torteno.planyourtrip.ui;

/**
 * Hands a result to SplashActivity.t, bound to one activity instance.
 */
public final class SplashResultHandler {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onResult(e1.b result) {
        SplashActivity.t(this.activity, result);
    }
}
