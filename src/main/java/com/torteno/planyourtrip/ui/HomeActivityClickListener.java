package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * One listener class serves several views. Actions 0 to 7 each call their own static handler, and
 * any other value, such as 8 or -1, calls z. The codes used where listeners are created must match
 * this switch.
 */
public final class HomeActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final HomeActivity activity;

    public HomeActivityClickListener(HomeActivity homeActivity, int i) {
        this.action = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                HomeActivity.B(homeActivity, view);
                return;
            case 1:
                HomeActivity.u(homeActivity, view);
                return;
            case 2:
                HomeActivity.r(homeActivity, view);
                return;
            case 3:
                HomeActivity.C(homeActivity, view);
                return;
            case 4:
                HomeActivity.v(homeActivity, view);
                return;
            case 5:
                HomeActivity.x(homeActivity, view);
                return;
            case 6:
                HomeActivity.y(homeActivity, view);
                return;
            case 7:
                HomeActivity.w(homeActivity, view);
                return;
            default:
                HomeActivity.z(homeActivity, view);
                return;
        }
    }
}
