// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
