package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 2 call r, s and v. Every other value calls t, so t also catches codes that were
 * never meant to be used.
 */
public final class SelectDestinationClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final SelectDestinationActivity activity;

    public SelectDestinationClickListener(SelectDestinationActivity selectDestinationActivity, int i) {
        this.action = i;
        this.activity = selectDestinationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SelectDestinationActivity selectDestinationActivity = this.activity;
        switch (i) {
            case 0:
                SelectDestinationActivity.r(selectDestinationActivity, view);
                return;
            case 1:
                SelectDestinationActivity.s(selectDestinationActivity, view);
                return;
            case 2:
                SelectDestinationActivity.v(selectDestinationActivity, view);
                return;
            default:
                SelectDestinationActivity.t(selectDestinationActivity, view);
                return;
        }
    }
}
