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
     * Subclasses handle their own codes here. Returning false reports the code as unhandled.
     */
    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled = false;
        // Codes above the user range go to the system Binder handling.
        if (i > 16777215) {
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            // enforceInterface throws SecurityException on a token mismatch, so
            // dispatchTransaction only sees matching requests.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    /**
     * attachInterface makes queryLocalInterface return this object for in-process callers.
     */
    protected DispatchingBinder(String str) {
        attachInterface(this, str);
    }
}
