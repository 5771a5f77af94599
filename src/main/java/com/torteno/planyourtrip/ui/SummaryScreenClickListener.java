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

    public SummaryScreenClickListener(SummaryScreen summaryScreen, int i) {
        this.action = i;
        this.screen = summaryScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SummaryScreen summaryScreen = this.screen;
        switch (i) {
            case 0:
                summaryScreen.onBackArrowClick(view);
                return;
            case 1:
                summaryScreen.onShareClick(view);
                return;
            case 2:
                summaryScreen.onTranslateClick(view);
                return;
            case 3:
                summaryScreen.onMoreClick(view);
                return;
            default:
                summaryScreen.onCommunityClick(view);
                return;
        }
    }
}
