package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 2 are next, back and the "from" row. Every other value is the "to" row, so it also
 * catches codes that were never meant to be used.
 */
public final class SelectDestinationClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final SelectDestinationActivity activity;

    public SelectDestinationClickListener(SelectDestinationActivity selectDestinationActivity, int action) {
        this.action = action;
        this.activity = selectDestinationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.sendToNextActivity();
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                activity.onFromClicked();
                return;
            default:
                activity.onToClicked();
                return;
        }
    }
}
