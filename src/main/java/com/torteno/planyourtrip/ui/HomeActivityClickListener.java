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

    public HomeActivityClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.openPrivacyPolicy(view);
                return;
            case 1:
                activity.openLanguageScreen(view);
                return;
            case 2:
                activity.onRateUsClicked(view);
                return;
            case 3:
                activity.onShareAppClicked(view);
                return;
            case 4:
                activity.openPublisherStore(view);
                return;
            case 5:
                activity.onThemeClicked(view);
                return;
            case 6:
                activity.onDrawerButtonClicked(view);
                return;
            case 7:
                activity.onSelectDestinationClicked(view);
                return;
            default:
                activity.ignoreClick(view);
                return;
        }
    }
}
