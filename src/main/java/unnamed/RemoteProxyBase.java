package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a Binder interface. Every request parcel starts with the descriptor token.
 */
public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxyBase(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final void transactOneWay(int i, Parcel parcel) throws RemoteException {
        try {
            this.remote.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The caller owns the returned parcel and must recycle it. The request parcel is always
     * recycled here.
     */
    protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, result, 0);
            // readException rethrows an exception written by the remote side.
            result.readException();
            return result;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Both parcels are recycled even when the remote side throws.
     */
    protected final void transactVoid(int i, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, result, 0);
            result.readException();
        } finally {
            parcel.recycle();
            result.recycle();
        }
    }

    /**
     * Writes the interface token that the receiving side checks with enforceInterface.
     */
    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
