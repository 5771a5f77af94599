/*
 * Handler bound to a given Looper that also records a mode number. dispatchMessage sends every
 * message through Handler's standard path whatever the mode, so messages reach the optional
 * Callback or handleMessage as usual.
 */
package app.ads.binder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper, int mode, boolean value) {
        super(looper);
        this.mode = mode;
    }

    /**
     * Set by each of the three constructors and read only by dispatchMessage.
     */
    public final int mode;

    public MessageHandler(Looper looper, Callback callback, int mode) {
        super(looper,callback);
        this.mode = mode;
    }

    public MessageHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        Looper mainLoop= Looper.getMainLooper();

    }

    @Override
    public void dispatchMessage(Message msg) {
        // Both branches call the same superclass dispatch, so mode 0 and every other mode behave
        // alike.
        switch(this.mode) {
            case 0: {
                super.dispatchMessage(msg);
               break;
            }
            default: {
                super.dispatchMessage(msg);
                break;
            }
        }
    }
}
