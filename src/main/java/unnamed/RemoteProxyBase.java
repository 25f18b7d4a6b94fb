/*
 * Client-side base that sends Binder transactions to a remote object. Callers build a request with
 * newRequestParcel, which writes the interface token, and pass it to one of the transact helpers.
 * Each helper recycles the request parcel. transactAndRead returns the reply parcel, which the
 * caller must recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final void transactOneWay(int code, Parcel data) throws RemoteException {
        try {
            // FLAG_ONEWAY sends no reply parcel and does not wait for the remote side.
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.remote.transact(code, data, result, 0);
            // readException rethrows any exception that the remote side wrote into the reply.
            result.readException();
            return result;
        } catch (RuntimeException e) {
            // Recycles the reply before rethrowing, so a failed call does not leave an unreturned
            // parcel.
            result.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.remote.transact(code, data, result, 0);
            result.readException();
        } finally {
            data.recycle();
            result.recycle();
        }
    }

    /**
     * The interface token must come first, because the receiving stub checks it before reading any
     * arguments.
     */
    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
