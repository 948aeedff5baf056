/*
 * Answers whether the device currently has a connected active network, asking ConnectivityManager
 * afresh on each call.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    Context context;

    public NetworkManager(Context context) {
        this.context=context;
    }

    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, and isConnected
        // stays false while a link is still connecting, so both checks must pass.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
