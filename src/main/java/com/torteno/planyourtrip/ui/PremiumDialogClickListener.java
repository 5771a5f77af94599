package com.torteno.planyourtrip.ui;

import android.view.View;

/**
 * Forwards clicks inside the premium dialog. Actions 0 to 5 are close, purchase, privacy policy,
 * terms, yearly and monthly, and any other value is weekly. The codes must stay in step with where listeners are attached.
 */
public final class PremiumDialogClickListener implements View.OnClickListener {
    // Selects which handler of the dialog this listener forwards to
    public final int action;
    public final PremiumDialog dialog;

    public PremiumDialogClickListener(PremiumDialog premiumDialog, int action) {
        this.action = action;
        this.dialog = premiumDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.onCrossClick();
                return;
            case 1:
                dialog.onPurchaseClick();
                return;
            case 2:
                dialog.onPrivacyPolicyClick();
                return;
            case 3:
                dialog.onTermsClick();
                return;
            case 4:
                dialog.onYearlyClick();
                return;
            case 5:
                dialog.onMonthlyClick();
                return;
            default:
                dialog.onWeeklyClick();
                return;
        }
    }
}
