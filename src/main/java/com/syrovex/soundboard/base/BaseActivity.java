/*
 * Lets a PermissionHelper receive the system's permission answer: the helper registers itself here
 * just before it requests, and this activity passes the result on.
 */
package com.syrovex.soundboard.base;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.syrovex.soundboard.helper.PermissionHelper;

/**
 * Base of both screens. A permission result goes to the PermissionHelper that asked for it, so the
 * screens need not forward onRequestPermissionsResult themselves.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by PermissionHelper.run just before a request; the last helper to request replaces any
     * earlier one.
     */
    private PermissionHelper permissionHelper;

    public void setPermissionHelper(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so every permission result goes to the stored helper.
        permissionHelper.onRequestPermissionsResult(permissions, grantResults);
    }
}
