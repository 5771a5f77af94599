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
                LocationActivity.Companion.onSkipClick(locationActivity, view);
                return;
            case 1:
                LocationActivity.Companion.onFromCountryClick(locationActivity, view);
                return;
            case 2:
                LocationActivity.Companion.onToCountryClick(locationActivity, view);
                return;
            case 3:
                LocationActivity.Companion.onTermsClick(locationActivity, view);
                return;
            case 4:
                LocationActivity.Companion.onPrivacyPolicyClick(locationActivity, view);
                return;
            default:
                LocationActivity.Companion.onContinueClick(locationActivity, view);
                return;
        }
    }
}
