/*
 * Checks and requests the external storage read and write permissions as a pair. Below API 23 (M)
 * isRWPermissionsGranted reports true without checking. On M and above it reports true only when
 * checkPermissions finds every listed permission granted. requestRWPermission asks for both
 * permissions under CALLBACK_RW_PERMISSION.
 */
package com.solviza.commando.suit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class DangerousPermissions {

    /**
     * This request code comes back in the activity's onRequestPermissionsResult, where it
     * identifies the answer to requestRWPermission.
     */
    public static final int CALLBACK_RW_PERMISSION = 1;


    public static boolean isRWPermissionsGranted(Context context) {
        boolean permission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // check multiple permissions
            permission = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permission = true;
        }
        return permission;
    }

    private static boolean checkPermissions(Context context, String... permissionsId) {
        boolean permissions = true;
        for (String p : permissionsId) {
            // The && short-circuits, so checking stops after the first denied permission. With no
            // arguments the method returns true.
            permissions = permissions && ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        return permissions;
    }


    /**
     * Requests Read Write permissions.
     *
     * @param appCompatActivity A reference to AppCompatActivity
     */
    public static void requestRWPermission(AppCompatActivity appCompatActivity) {
        ActivityCompat.requestPermissions(
                appCompatActivity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                CALLBACK_RW_PERMISSION);
    }

}
