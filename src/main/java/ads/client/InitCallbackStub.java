/*
 * Serves the ads initialization interface over binder without doing real setup. Most codes read
 * and discard their arguments and reply with success, and the getters answer fixed values: 1.0f,
 * the int 0 and an empty list. Code 12 and setSettingsManager both write the shared callback
 * field. Code 1 routes to reportInitializationFailure, which logs a warning and posts a
 * ReportFailureRunnable to the main handler.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import tasks.ReportFailureRunnable;
import wrapper.ObjectWrapper;
import app.ads.binder.AdLoadMarker;
import app.ads.binder.BinderStub;
import app.ads.binder.ListCallback;
import app.ads.binder.ListCallbackProxy;
import binder.ParcelUtils;
import binder.RequestConfig;
import ads.logging.Logger;
import util.MainHandler;

import java.util.Collections;
import java.util.List;

public final class InitCallbackStub extends BinderStub implements InitializationCallback {
    /**
     * Holds the last callback set by setSettingsManager or by code 12; code 12 with a null binder
     * sets it back to null.
     */
    public ListCallback callback;

    @Override
    public final void onRequestConfig(RequestConfig config) {}

    @Override
    public final void setSettingsManager(SettingsManager settingsManager) {
        // The assignment compiles only because SettingsManager is a ListCallback subtype.
        this.callback = settingsManager;
    }

    @Override
    public final void setAppContext(ObjectWrapper context) {}

    @Override
    public final List getAdapterStatuses() {
        // Returns an immutable empty list.
        return Collections.emptyList();
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                // Code 1 takes no arguments; the report is posted, so the reply is written before
                // the posted runnable runs.
                this.reportInitializationFailure();
                reply.writeNoException();
                break;
            }
            case 2: {
                // Code 2 carries one float, read and dropped.
                data.readFloat();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 3: {
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 4: {
                ParcelUtils.readFlag(data);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 5: {
                // Codes 5 and 6 read the same two values in opposite orders: binder then string
                // here, string then binder in code 6.
                ObjectWrapper.asInterface(data.readStrongBinder());
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 6: {
                data.readString();
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 7: {
                reply.writeNoException();
                // The no-exception marker must precede the result; code 7 always answers 1.0f.
                reply.writeFloat(1.0f);
                break;
            }
            case 8: {
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                // Code 8 always answers the int 0.
                reply.writeInt(0);
                break;
            }
            case 9: {
                reply.writeNoException();
                reply.writeString("");
                break;
            }
            case 10: {
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 11: {
                IBinder iBinder = data.readStrongBinder();
                if (iBinder != null) {
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    if (iInterface instanceof AdLoadMarker) {
                        AdLoadMarker adLoadMarker = (AdLoadMarker) iInterface;
                    }
                }
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 12: {
                // Code 12 uses the binder's in-process ListCallback when there is one, and
                // otherwise wraps the binder in a ListCallbackProxy.
                IBinder iBinder = data.readStrongBinder();
                ListCallback listCallback = null;
                if (iBinder == null) {
                    listCallback = null;
                } else {
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (iInterface instanceof ListCallback) {
                        listCallback = (ListCallback) iInterface;
                    } else {
                        listCallback = new ListCallbackProxy(iBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                    }
                }
                ParcelUtils.enforceNoDataAvail(data);
                // Assigned after enforceNoDataAvail, so if that call throws, the previous callback
                // stays in place.
                this.callback = listCallback;
                reply.writeNoException();
                break;
            }
            case 13: {
                List list = Collections.emptyList();
                reply.writeNoException();
                // An empty typed list reaches the reader as a count of 0.
                reply.writeTypedList(list);
                break;
            }
            case 14: {
                // Code 14 decodes a SizeParcelable through its CREATOR before the trailing-data
                // check.
                SizeParcelable size = (SizeParcelable) ParcelUtils.readParcelable(data, SizeParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 15: {
                // Code 15 takes no input and only acknowledges.
                reply.writeNoException();
                break;
            }
            case 16: {
                IBinder iBinder = data.readStrongBinder();
                if (iBinder != null) {
                    boolean isListener = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener") instanceof OnAdInspectorClosedListener;
                }
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 17: {
                ParcelUtils.readFlag(data);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 18: {
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            default: {
                // Unknown codes return false with nothing written to reply.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void reportInitializationFailure() {
        // The warning is logged at once; the ReportFailureRunnable, built with this stub and 24,
        // runs later on the main thread.
        Logger.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        MainHandler.handler.post(new ReportFailureRunnable(this, 24));
    }

    @Override
    public final void setAppVersion(String appVersion) {}

    /**
     * str goes to BinderStub unchanged.
     */
    public InitCallbackStub(String str) {
        super(str);
    }
}
