// Stand-in for Play services' TaskCompletionSource (play-services-tasks), which no registry here
// serves: trySetResult(result) completes it once.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    private boolean complete;
    private Object result;

    public synchronized boolean trySetResult(Object result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
