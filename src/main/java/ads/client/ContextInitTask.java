/*
 * Runnable that calls InitManager.initializeWith with the stored context, synchronized on the
 * manager's setupLock so it cannot run at the same time as any other code holding that lock; the
 * kind field picks a switch branch, but every branch does the same call.
 */
package ads.client;

import android.content.Context;

// Runs the manager's context setup while holding its setup lock.
public final class ContextInitTask implements Runnable{
    public final int kind;
    public final InitManager manager;
    public final Context context;

    public ContextInitTask(InitManager manager, Context context, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        // Default falls through into case 0, so any kind other than 1, for example 7, takes the
        // case 0 path, and case 1 repeats it.
        switch (kind) {
            default:
            case 0: {
                InitManager manager = this.manager;
                Context context = this.context;
                synchronized (manager.setupLock) {
                    manager.initializeWith(context);
                    return;
                }
            }
            case 1: {
                InitManager manager2 = this.manager;
                Context context2 = this.context;
                synchronized (manager2.setupLock) {
                    manager2.initializeWith(context2);
                    return;
                }
            }
        }
    }
}
