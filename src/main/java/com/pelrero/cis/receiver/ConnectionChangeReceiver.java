/*
 * Reacts to a connectivity broadcast by asking the system ConnectivityManager for the active
 * network and for the Wi-Fi and mobile networks, then querying availability on each one that
 * exists; nothing is stored or returned.
 */
package com.pelrero.cis.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
    @Override public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = conMgr.getActiveNetworkInfo();
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Each lookup can return null (for example when no network is active), so each is checked
        // before it is used.
        if(activeNetInfo != null) {
            activeNetInfo.isAvailable();
        }

        if(mobNetInfo != null) {
            mobNetInfo.isAvailable();
        }

        if(wifiInfo != null) {
            wifiInfo.isAvailable();
        }
    }
}
