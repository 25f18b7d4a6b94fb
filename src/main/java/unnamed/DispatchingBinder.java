/*
 * Base Binder stub that passes incoming transactions to dispatchTransaction for subclasses to
 * handle. Codes above LAST_CALL_TRANSACTION go to Binder's own handling first. User codes must
 * carry the interface token that matches the descriptor attached in the constructor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DispatchingBinder extends Binder implements IInterface {
    private static DispatchRegistry registry = null;

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Returns false by default, which reports the code as unhandled.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above the user range go to the system Binder handling.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match
            // this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        // System codes that Binder did not handle also reach the subclass.
        return dispatchTransaction(code, data, reply, flags);
    }

    protected DispatchingBinder(String descriptor) {
        attachInterface(this, descriptor);
    }
}
