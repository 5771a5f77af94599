// Stand-in for Google Mobile Ads mediation's interstitial listener bridge (play-services-ads), which
// no registry here serves: it holds the remote listener the adapter's events are passed to.
package adapter;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class MediationListenerBridge implements MediationInterstitialListener {
    public Object listener;
}
