/*
 * Binder interface through which a remote side delivers an integer result code and a Bundle to a
 * receiver.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
   /**
    * Built at class initialization by replacing each dollar sign in the literal with a dot.
    */
   String descriptor = "android$support$v4$os$IResultReceiver".replace('$', '.');

   void onResult(int resultCode, Bundle resultData) throws RemoteException;
}
