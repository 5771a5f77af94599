package com.torteno.planyourtrip.ui;

import android.app.Dialog;
import android.view.View;

/**
 * A colour of the theme dialog: passes the dialog and the theme to BaseActivity.selectTheme. Actions
 * 0 to 3 are blue, green, red and purple. Any other value, including negatives, is yellow.
 */
public final class BaseActivityDialogClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to
    public final int action;
    public final BaseActivity activity;
    public final Dialog dialog;

    public BaseActivityDialogClickListener(BaseActivity baseActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.selectTheme(dialog, 0);
                return;
            case 1:
                activity.selectTheme(dialog, 1);
                return;
            case 2:
                activity.selectTheme(dialog, 2);
                return;
            case 3:
                activity.selectTheme(dialog, 3);
                return;
            default:
                activity.selectTheme(dialog, 4);
                return;
        }
    }
}
