/*
 * Lazily creates one process-wide ContextHelper and hands it out. getCache locks on INSTANCE so
 * that concurrent first calls build it only once. It passes the application context when one
 * exists, and otherwise the context it was given.
 */
package app.imagecache;

import app.support.ContextHelper;

import android.content.Context;

public final class ImageCacheHolder {
    public static final ImageCacheHolder INSTANCE;
    public ContextHelper cache;

    static {
        ImageCacheHolder holder = new ImageCacheHolder();
        holder.cache = null;
        INSTANCE = holder;
    }

    public static ContextHelper getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                Context applicationContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                INSTANCE.cache = new ContextHelper(applicationContext, 3, false);
            }
            return INSTANCE.cache;
        }
    }
}
