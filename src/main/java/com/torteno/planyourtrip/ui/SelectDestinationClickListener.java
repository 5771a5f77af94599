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
                selectDestinationActivity.sendToNextActivity();
                return;
            case 1:
                selectDestinationActivity.onBackPressed();
                return;
            case 2:
                selectDestinationActivity.onFromClicked();
                return;
            default:
                selectDestinationActivity.onToClicked();
                return;
        }
    }
}
