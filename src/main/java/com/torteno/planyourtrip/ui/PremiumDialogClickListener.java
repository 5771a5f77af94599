package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Forwards clicks inside the premium dialog. Actions 0 to 5 call b, e, a, d, c and g, and any
 * other value calls f. The codes must stay in step with where listeners are attached.
 */
public final class PremiumDialogClickListener implements View.OnClickListener {
    // Selects which handler of the dialog this listener forwards to
    public final int action;
    public final PremiumDialog dialog;

    public PremiumDialogClickListener(PremiumDialog premiumDialog, int i) {
        this.action = i;
        this.dialog = premiumDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PremiumDialog premiumDialog = this.dialog;
        switch (i) {
            case 0:
                PremiumDialog.b(premiumDialog, view);
                return;
            case 1:
                PremiumDialog.e(premiumDialog, view);
                return;
            case 2:
                PremiumDialog.a(premiumDialog, view);
                return;
            case 3:
                PremiumDialog.d(premiumDialog, view);
                return;
            case 4:
                PremiumDialog.c(premiumDialog, view);
                return;
            case 5:
                PremiumDialog.g(premiumDialog, view);
                return;
            default:
                PremiumDialog.f(premiumDialog, view);
                return;
        }
    }
}
