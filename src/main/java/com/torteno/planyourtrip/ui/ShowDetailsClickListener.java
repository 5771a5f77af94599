package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Action 0 is the back arrow and action 1 the share button. Every other value is the community
 * icon. Adding a case changes what those other codes do.
 */
public final class ShowDetailsClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final ShowDetailsActivity activity;

    public ShowDetailsClickListener(ShowDetailsActivity showDetailsActivity, int action) {
        this.action = action;
        this.activity = showDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ShowDetailsActivity.handleBackClick(activity, view);
                return;
            case 1:
                ShowDetailsActivity.handleShareClick(activity, view);
                return;
            default:
                ShowDetailsActivity.openCommunityLink(activity, view);
                return;
        }
    }
}
