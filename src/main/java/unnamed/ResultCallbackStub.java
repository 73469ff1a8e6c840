/*
 * Receives a result code and a Bundle over Binder and hands them to a ResultReceiver: onTransact
 * decodes the parcel, and onResult forwards both values to the receiver's p method.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultCallbackStub extends Binder implements ResultReceiverInterface {
    public static final int DEFAULT_VALUE = 0;
    public final ResultReceiver receiver;

    public ResultCallbackStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registering this object under the descriptor lets queryLocalInterface return it directly
        // to callers in the same process.
        attachInterface(this, ResultReceiverInterface.descriptor);
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = ResultReceiverInterface.descriptor;
        // Only user transaction codes, from 1 to 16777215, have their interface token checked;
        // system codes such as the one below skip the check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // 1598968902 is the interface transaction code
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // Transaction 1 carries an int and then a typed Bundle, read in that order; an absent
            // Bundle arrives as null, and no reply is written.
            int readInt = parcel.readInt();
            Bundle bundle = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
            onResult(readInt, bundle);
            return true;
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onResult(int i, Bundle bundle) {
        this.receiver.p(i, bundle);
    }
}
