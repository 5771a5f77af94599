package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 3 are back, share, translate and more. Any other value is ask the community. The same code must be used wherever
 * the listener is created.
 */
public final class SummaryScreenClickListener implements View.OnClickListener {
    // Selects which handler of the screen this listener forwards to
    public final int action;
    public final SummaryScreen screen;

    public SummaryScreenClickListener(SummaryScreen summaryScreen, int action) {
        this.action = action;
        this.screen = summaryScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                screen.onBackArrowClick(view);
                return;
            case 1:
                screen.onShareClick(view);
                return;
            case 2:
                screen.onTranslateClick(view);
                return;
            case 3:
                screen.onMoreClick(view);
                return;
            default:
                screen.onCommunityClick(view);
                return;
        }
    }
}
