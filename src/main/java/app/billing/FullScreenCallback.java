/*
 * Adapts full-screen ad show and dismiss events to one of two targets chosen by the constructor.
 * One is the AppOpenManager, whose ad reference and static flags it updates; the other is a
 * mediation listener, which receives opened and closed events. The kind field decides the branch
 * in every callback, and target is cast to match it.
 */
package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adapter.MediationListenerBridge;

import app.ads.binder.MediationAdapterListener;

import com.google.android.gms.common.internal.Preconditions;

import ads.logging.Logger;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.torteno.planyourtrip.ads.AppOpenManager;

public final class FullScreenCallback extends FullScreenContentCallback {
    // 0: target is the AppOpenManager, 1: target is the mediation listener bridge
    public final int kind;
    public final Object target;

    /**
     * The adapter argument is not kept; only the listener becomes the target.
     */
    public FullScreenCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    public FullScreenCallback(AppOpenManager appOpenManager) {
        this.kind = 0;
        this.target = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                AppOpenManager manager = (AppOpenManager) this.target;
                // The spent ad is dropped and the showing flag cleared before loadAd runs, so the
                // manager no longer holds the old ad when the next load starts.
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
                // Both flags are reset whenever shouldLoadAd is still set, whatever isAdEnabled
                // holds.
                if (AppOpenManager.shouldLoadAd) {
                    Log.e("Dismissed","show Next Screen");
                    AppOpenManager.isAdEnabled = false;
                    AppOpenManager.shouldLoadAd = false;
                }
                return;
            }
            default: {
                MediationListenerBridge bridge = (MediationListenerBridge) this.target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdClosed.");
                // A RuntimeException from the listener is logged and swallowed, so it does not
                // propagate to whoever raised the event.
                try {
                    ((MediationAdapterListener) bridge.listener).onAdClosed();
                } catch (RuntimeException e) {
                    Logger.log(e);
                }
                return;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                // Only the static flag changes here; the ad reference stays on the manager until
                // dismissal.
                AppOpenManager.isShowingAd = true;
                return;
            default: {
                MediationListenerBridge bridge = (MediationListenerBridge) this.target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdOpened.");
                try {
                    ((MediationAdapterListener) bridge.listener).onAdOpened();
                } catch (RuntimeException e) {
                    Logger.log(e);
                }
                return;
            }
        }
    }
}
