package app.ads.binder;

import android.os.IInterface;

import java.util.List;

/**
 * IInterface with a single callback that takes a raw List.
 */
public interface ListCallback extends IInterface {

    void onListReceived(List list);
}
