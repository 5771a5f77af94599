package com.torteno.planyourtrip.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Passes both the activity and the dialog to the chosen handler. Actions 0 to 3 call k, n, o and
 * l. Any other value, including negatives, calls p.
 */
public final class BaseActivityDialogClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final BaseActivity activity;
    public final Dialog dialog;

    public BaseActivityDialogClickListener(BaseActivity baseActivity, Dialog dialog, int i) {
        this.action = i;
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                BaseActivity.k(baseActivity, dialog, view);
                return;
            case 1:
                BaseActivity.n(baseActivity, dialog, view);
                return;
            case 2:
                BaseActivity.o(baseActivity, dialog, view);
                return;
            case 3:
                BaseActivity.l(baseActivity, dialog, view);
                return;
            default:
                BaseActivity.p(baseActivity, dialog, view);
                return;
        }
    }
}
