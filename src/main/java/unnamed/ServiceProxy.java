/*
 * Client-side binder proxy that writes a result code and a bundle into a parcel and sends them
 * one-way to the remote result receiver.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements ResultReceiverInterface {
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void onResult(int code, Bundle data) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken(ResultReceiverInterface.descriptor);
         parcel.writeInt(code);
         // Flag 0 writes the bundle with no parcelable flags, and writeTypedObject also records
         // whether data is null.
         parcel.writeTypedObject(data, 0);
         // Sends transaction code 1 with no reply parcel and without waiting. The finally block
         // recycles the parcel even if transact throws.
         this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }

   }
}
