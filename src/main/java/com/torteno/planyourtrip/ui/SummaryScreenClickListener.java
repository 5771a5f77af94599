package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Actions 0 to 3 call r, u, v and s. Any other value calls t. The same code must be used wherever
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
                SummaryScreen.r(summaryScreen, view);
                return;
            case 1:
                SummaryScreen.u(summaryScreen, view);
                return;
            case 2:
                SummaryScreen.v(summaryScreen, view);
                return;
            case 3:
                SummaryScreen.s(summaryScreen, view);
                return;
            default:
                SummaryScreen.t(summaryScreen, view);
                return;
        }
    }
}
