package com.torteno.planyourtrip.ui;

/**
 * A Runnable for the splash screen's scheduled steps. Actions 0 to 3 run r, C, A and B, and any
 * other value runs x. It holds the activity until it has run.
 */
public final class SplashTaskRunnable implements Runnable {
    // Selects which task of the activity this runnable forwards to
    public final int action;
    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                SplashActivity.r(splashActivity);
                return;
            case 1:
                SplashActivity.C(splashActivity);
                return;
            case 2:
                SplashActivity.A(splashActivity);
                return;
            case 3:
                SplashActivity.B(splashActivity);
                return;
            default:
                SplashActivity.x(splashActivity);
                return;
        }
    }
}
