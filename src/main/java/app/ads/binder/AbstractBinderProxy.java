/*
 * Base for client-side proxies that call a remote IBinder. A call starts with obtainParcelForCall
 * or createParcelWithToken, which put the descriptor's interface token first; the subclass appends
 * its arguments, and one of the transact helpers sends the parcel with flags 0 and unpacks the
 * remote status. The helpers take over the request parcel and recycle it in a finally block. The
 * helpers that return the reply hand it to the caller, who must recycle it. The kind value is
 * stored, but every branch that reads it behaves the same.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractBinderProxy implements IInterface {
    /**
     * The descriptor is written as the interface token of each request, so it must equal the
     * descriptor the receiving side enforces, as BinderStub does in onTransact.
     */
    public final String descriptor; public final int kind;

    @Override
    public final IBinder asBinder() {
        // Every kind yields the same wrapped remote binder.
        switch (kind) {
            case 0: {
                return  this.remote;
            }
            case 1: {
                return  this.remote;
            }
            case 2: {
                return  this.remote;
            }
            default:return  this.remote;
        }
    }

    public final IBinder remote;

    public AbstractBinderProxy(IBinder remote, String iface, int v) {
        this.kind = v;
        this.remote = remote;
        this.descriptor = iface;
    }

    /**
     * Builds the same parcel as obtainParcelForCall: a fresh Parcel whose first entry is the
     * interface token.
     */
    public Parcel createParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public Parcel obtainParcelForCall() {
        // Both branches build an identical token-headed parcel, so kind does not change the
        // request layout.
        switch (this.kind) {
            case 0: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            default:
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
        }
    }

    /**
     * Used for calls whose reply carries only a status. readException rethrows an exception the
     * remote side wrote and passes after writeNoException. Both parcels are recycled afterwards,
     * so the caller must not touch data once this returns or throws.
     */
    public void transactAndCheck(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns the reply just past its status header, ready for the caller to read results and then
     * recycle. On a RuntimeException, such as one unparcelled by readException, the reply is
     * recycled before rethrowing so it is never handed out.
     */
    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Same steps as transactAndCheck, but it declares no checked exception. Any Throwable,
     * including a RemoteException from transact, passes unchanged through sneakyThrow, which lets
     * interface methods without throws clauses, as in MediationAdapterListenerProxy, call it.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            }
            finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Same steps and ownership rules as transactForReply.
     */
    public Parcel transactForReplyQuiet(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Same steps and ownership rules as transactForReply.
     */
    public Parcel transactForReplyChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();

        } catch ( RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }

    // Rethrows any throwable, including a RemoteException, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
