// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
package com.google.android.gms.tasks;

/**
 * A task that is already complete when it is handed out: each listener added is called at once,
 * on the caller's thread.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    /**
     * Play services posts a listener added without an executor to the main thread; this calls it
     * before returning.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
