/*
 * Requests permissions in builder style: check sets the permissions, the three on-methods set the
 * callbacks, and run either calls onSuccess at once when all permissions are held or registers
 * itself with the BaseActivity and asks the system. The system's answer comes back through
 * BaseActivity.onRequestPermissionsResult into this helper, which picks the callback. Set all
 * three callbacks before run, since any of them may be invoked.
 */
package com.syrovex.soundboard.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.syrovex.soundboard.base.BaseActivity;

/**
 * Asks for permissions and runs one of three callbacks: all granted, denied while the system would
 * still ask again, or denied with "never ask again". The activity must be a BaseActivity, which
 * hands the request's result back to this helper.
 */
public class PermissionHelper {

    /**
     * Passed to the system with every request this helper makes.
     */
    private static final int REQUEST_CODE = 100;

    private final Activity activity;
    private String[] permissions;
    private Runnable onSuccess;
    private Runnable onFailure;
    private Runnable onNeverAskAgain;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper check(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper onSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public PermissionHelper onFailure(Runnable onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable onNeverAskAgain) {
        this.onNeverAskAgain = onNeverAskAgain;
        return this;
    }

    public void run() {
        // A single missing permission is enough to request the whole set again, including those
        // already granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ((BaseActivity) activity).setPermissionHelper(this);
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // Reached only when every permission is already held, so no system dialog appears; an
        // empty array also counts as all held.
        onSuccess.run();
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // The first denied permission decides the outcome, and later entries are not inspected.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The rationale flag is true after an ordinary denial and false once the user
                // chose never to be asked again, so false here selects onNeverAskAgain.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    onFailure.run();
                } else {
                    onNeverAskAgain.run();
                }
                return;
            }
        }
        onSuccess.run();
    }
}
