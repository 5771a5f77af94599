// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

/** The status handed to the init listener: no adapters. */
public class InitializationStatus {
}
