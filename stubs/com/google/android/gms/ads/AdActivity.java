// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity a full-screen ad shows in. This stand-in never starts it. */
public class AdActivity extends Activity {
}
