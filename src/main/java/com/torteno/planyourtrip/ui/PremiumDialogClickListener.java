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
                premiumDialog.onCrossClick();
                return;
            case 1:
                premiumDialog.onPurchaseClick();
                return;
            case 2:
                premiumDialog.onPrivacyPolicyClick();
                return;
            case 3:
                premiumDialog.onTermsClick();
                return;
            case 4:
                premiumDialog.onYearlyClick();
                return;
            case 5:
                premiumDialog.onMonthlyClick();
                return;
            default:
                premiumDialog.onWeeklyClick();
                return;
        }
    }
}
