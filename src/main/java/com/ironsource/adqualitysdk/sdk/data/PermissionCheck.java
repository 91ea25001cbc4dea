/*
 * Asks checkCallingOrSelfPermission, which grants if either the app or a process calling it over
 * IPC holds the permission.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the app holds a permission.
 */
public final class PermissionCheck {

    private PermissionCheck() {
    }

    public static boolean check(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
