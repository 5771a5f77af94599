// Stand-in for Google Mobile Ads mediation (play-services-ads), which no registry here serves.
package com.google.ads.mediation;

/**
 * The SDK's holder of a mediation adapter's listener, under the short name the app's
 * AppEventListenerStub uses; a holds the listener.
 */
public class b {
    public Object a;
}
