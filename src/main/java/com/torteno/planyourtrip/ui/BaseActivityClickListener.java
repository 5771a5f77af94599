package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Routes one activity's click to a handler chosen by action. Action 0 calls q, and every other
 * value calls m.
 */
public final class BaseActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                BaseActivity.q(baseActivity, view);
                return;
            default:
                BaseActivity.m(baseActivity, view);
                return;
        }
    }
}
