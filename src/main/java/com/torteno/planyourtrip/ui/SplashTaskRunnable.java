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

    public SplashTaskRunnable(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.sendToNextActivity();
                return;
            case 1:
                activity.onAppOpenTimeout();
                return;
            case 2:
                activity.runOnUiThread(activity::sendToNextActivity);
                return;
            case 3:
                activity.sendToNextActivity();
                return;
            default:
                activity.showAdTimeoutToast();
                return;
        }
    }
}
