/*
 * Answers two connectivity questions from the system ConnectivityManager, returning false whenever
 * the context, the manager or the network info is missing.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isConnected(Context context) {
        boolean connectivity = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // Scans every network the system reports and returns true at the first one whose
                // state is CONNECTED, whatever its type.
                NetworkInfo[] info = manager.getAllNetworkInfo();
                if (info != null && info.length > 0)
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            connectivity = true;
                            break;
                        }
                    }
            }
        }
        return connectivity;
    }
    public static boolean isWifiConnected(Context context){
        boolean isWifiConnected = false;
        if(context != null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null){
                // Only the network the system reports as active is looked at, and only its type is
                // compared with Wi-Fi.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    int type = info.getType();
                    if(type == ConnectivityManager.TYPE_WIFI){
                        isWifiConnected = true;
                    }
                }
            }
        }
        return isWifiConnected;
    }
}
