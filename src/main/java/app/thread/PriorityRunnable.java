/*
 * Runs a wrapped Runnable in one of four ways chosen by mode. Mode 0, and any value other than 0,
 * 1 or 2, set the calling thread's priority before running and never restore it, so a pooled
 * thread keeps that priority for its next task. Mode 1 logs and swallows any Exception but lets an
 * Error propagate. toString reports the delegate only in mode 2.
 */
package app.thread;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    // 0: default priority, 1: log failures, 2: plain, otherwise background priority
    public final int mode;
    public final Runnable delegate;

    public PriorityRunnable(int mode, Runnable delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                this.delegate.run();
                return;
            case 1:
                try {
                    this.delegate.run();
                } catch (Exception e) {
                    app.logging.Logger.e("Executor", "Background execution failure.", e);
                }
                return;
            case 2:
                this.delegate.run();
                return;
            default:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                this.delegate.run();
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 2:
                return this.delegate.toString();
            default:
                return super.toString();
        }
    }
}
