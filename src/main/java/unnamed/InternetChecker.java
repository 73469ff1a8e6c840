/*
 * Reports whether the device's active network advertises internet capability, using the
 * ConnectivityManager supplied at construction.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class InternetChecker implements NetworkProbe {
   public final ConnectivityManager connectivityManager;

   @Override
   public final boolean isConnected() {
      // Only the internet capability is checked, not validation, so a network that claims internet
      // access counts as connected even if it cannot reach it.
      Network network = this.connectivityManager.getActiveNetwork();
      NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
      // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
      return capabilities != null && capabilities.hasCapability(12);
   }

   public InternetChecker(ConnectivityManager connectivityManager) {
      this.connectivityManager = connectivityManager;
   }
}
