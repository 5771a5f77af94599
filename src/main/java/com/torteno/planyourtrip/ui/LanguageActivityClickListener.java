package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Action 0 is the Next button. Every other value is the back button, so an unexpected code still
 * goes back rather than doing nothing.
 */
public final class LanguageActivityClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final LanguageActivity activity;

    public LanguageActivityClickListener(LanguageActivity languageActivity, int action) {
        this.action = action;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onNextClicked(view);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
