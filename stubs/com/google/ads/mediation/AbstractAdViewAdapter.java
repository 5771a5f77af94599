// Stand-in for Google Mobile Ads mediation (play-services-ads), which no registry here serves.
package com.google.ads.mediation;

/** Base of the SDK's own mediation adapters; nothing here is ever built. */
public abstract class AbstractAdViewAdapter {
}
