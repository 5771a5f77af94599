package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Routes a click of the no-internet dialog to its handler. Action 0 is the cancel button, and every
 * other value is try again.
 */
public final class BaseActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onNoInternetCancel();
                return;
            default:
                activity.onNoInternetTryAgain();
                return;
        }
    }
}
