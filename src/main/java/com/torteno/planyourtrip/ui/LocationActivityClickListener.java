package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 4 are skip, from, to, terms and privacy policy. Any other value is continue.
 * Renumbering a case silently rewires whichever view was given that code.
 */
public final class LocationActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final LocationActivity activity;

    public LocationActivityClickListener(LocationActivity locationActivity, int action) {
        this.action = action;
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LocationActivity.Companion.onSkipClick(activity, view);
                return;
            case 1:
                LocationActivity.Companion.onFromCountryClick(activity, view);
                return;
            case 2:
                LocationActivity.Companion.onToCountryClick(activity, view);
                return;
            case 3:
                LocationActivity.Companion.onTermsClick(activity, view);
                return;
            case 4:
                LocationActivity.Companion.onPrivacyPolicyClick(activity, view);
                return;
            default:
                LocationActivity.Companion.onContinueClick(activity, view);
                return;
        }
    }
}
