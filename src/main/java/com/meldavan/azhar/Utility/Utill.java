/*
 * Small helpers bound to one Context: a connectivity check, a long snackbar, and the text of an
 * error report built from the package, its version, the device and the failing method.
 */
package com.meldavan.azhar.Utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;

public class Utill {

    /**
     * Used by isInternetConnection; GetFullStringWithPackage takes its own context argument
     * instead.
     */
    Context context;

    public Utill(Context context) {
        this.context = context;
    }

    public boolean isInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as offline, as
        // does a network that exists but is not connected.
        return info != null && info.isConnected();
    }

    public void snackBar(View view, String message) {
        // Snackbar.make searches upward from the view for a parent to show the bar in.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The body of an error report: package, version, device, Android version, method and error.
     */
    public StringBuilder GetFullStringWithPackage(Context context, String methodName, String error) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package: ").append(context.getPackageName()).append('\n');
        try {
            builder.append("Version: ").append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Manufacturer and model are joined by one space on a single line.
        builder.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        builder.append("Android: ").append(Build.VERSION.RELEASE).append('\n');
        builder.append("Method: ").append(methodName).append('\n');
        // Unlike the lines before it, the last line has no trailing newline: method "onCreate"
        // with error "timeout" ends the text with "Method: onCreate\nError: timeout".
        builder.append("Error: ").append(error);
        return builder;
    }
}
