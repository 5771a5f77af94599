/*
 * Keeps one SplashActivity in a final field, set once at construction.
 */
package com.torteno.planyourtrip.ui;

public final class SplashActivityHolder {
    public final SplashActivity activity;

    public SplashActivityHolder(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
