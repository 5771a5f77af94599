package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 4 call r, y, w, u and v. Any other value calls t. Renumbering a case silently
 * rewires whichever view was given that code.
 */
public final class LocationActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final LocationActivity activity;

    public LocationActivityClickListener(LocationActivity locationActivity, int i) {
        this.action = i;
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LocationActivity locationActivity = this.activity;
        switch (i) {
            case 0:
                LocationActivity.r(locationActivity, view);
                return;
            case 1:
                LocationActivity.y(locationActivity, view);
                return;
            case 2:
                LocationActivity.w(locationActivity, view);
                return;
            case 3:
                LocationActivity.u(locationActivity, view);
                return;
            case 4:
                LocationActivity.v(locationActivity, view);
                return;
            default:
                LocationActivity.t(locationActivity, view);
                return;
        }
    }
}
