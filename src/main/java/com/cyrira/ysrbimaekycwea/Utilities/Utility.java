/*
 * Screen helpers: static checks for an active network and for both camera and storage permissions,
 * plus per-instance control of one "Please wait" progress dialog and a plain alert. The progress
 * dialog lives in a field, so the same Utility instance must be used to show it and later hide it.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class Utility {

    private ProgressDialog progressDialog;

    public static boolean isInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void ShowProgressDialog(Context context) {
        // Dismisses any dialog this instance still shows, so repeated calls leave only one on
        // screen.
        HideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the back key cannot close it; it stays until HideProgressDialog
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void HideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgreesAlive() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showErrorAlert(Context context, String message) {
        // A null listener on the OK button still closes the dialog when it is tapped.
        new AlertDialog.Builder(context)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
