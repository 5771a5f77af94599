// Stand-in for the Crashlytics core (firebase-crashlytics), which no registry here serves: the app's
// MyApp reaches its data-collection arbiter.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public final class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(Context context) {
        this.dataCollectionArbiter = new DataCollectionArbiter(context);
    }
}
