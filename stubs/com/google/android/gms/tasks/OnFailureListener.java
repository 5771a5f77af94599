// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
