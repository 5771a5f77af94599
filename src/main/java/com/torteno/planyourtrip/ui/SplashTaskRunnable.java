package com.torteno.planyourtrip.ui;

/**
 * A Runnable for the splash screen's scheduled steps. Action 0 goes to the next screen, 1 is the
 * app-open ad timeout, 2 goes to the next screen on the UI thread, 3 goes to the next screen, and any
 * other value shows the ad time-out toast. It holds the activity until it has run.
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
                splashActivity.sendToNextActivity();
                return;
            case 1:
                splashActivity.onAppOpenTimeout();
                return;
            case 2:
                splashActivity.runOnUiThread(splashActivity::sendToNextActivity);
                return;
            case 3:
                splashActivity.sendToNextActivity();
                return;
            default:
                splashActivity.showAdTimeoutToast();
                return;
        }
    }
}
