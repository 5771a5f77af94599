// Stand-in for Google Mobile Ads mediation (play-services-ads), which no registry here serves.
package com.google.ads.mediation;

/**
 * The SDK's listener of a mediation adapter's app events (an obfuscated class of this package),
 * which app.ads.binder.AppEventListenerStub forwards them to: adapterWrapper holds the
 * ads.mediation.MediationAdapterWrapper that passes them on.
 */
public class AppEventForwarder {
    public Object adapterWrapper;
}
