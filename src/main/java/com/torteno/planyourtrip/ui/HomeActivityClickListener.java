package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * One listener class serves the drawer and header views of HomeActivity. Actions 0 to 7 are privacy
 * policy, language, rate us, share app, more apps, theme, drawer button and where to next; any other
 * value, such as 8 or -1, is the drawer panel, which ignores the click. The codes used where
 * listeners are created must match this switch.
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
                homeActivity.openPrivacyPolicy(view);
                return;
            case 1:
                homeActivity.openLanguageScreen(view);
                return;
            case 2:
                homeActivity.onRateUsClicked(view);
                return;
            case 3:
                homeActivity.onShareAppClicked(view);
                return;
            case 4:
                homeActivity.openPublisherStore(view);
                return;
            case 5:
                homeActivity.onThemeClicked(view);
                return;
            case 6:
                homeActivity.onDrawerButtonClicked(view);
                return;
            case 7:
                homeActivity.onSelectDestinationClicked(view);
                return;
            default:
                homeActivity.ignoreClick(view);
                return;
        }
    }
}
