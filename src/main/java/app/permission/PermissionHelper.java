/*
 * Attaches one PermissionFragment per activity and routes permission requests and their callback
 * through it.
 */
package app.permission;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class PermissionHelper {
    /**
     * Lookup tag. A second helper on the same activity reuses the fragment, so its callback
     * replaces the first.
     */
    public static final String FRAGMENT_TAG = "d";

    /**
     * Shared with PermissionFragment, which ignores results under any other code.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 17;


    public PermissionFragment fragment;

    public PermissionHelper(FragmentActivity host) {
        fragment = getOrCreateFragment(host);
    }

    public final PermissionFragment getOrCreateFragment(FragmentActivity activity) {
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // Committed at once, so the fragment is attached before requestPermissions runs.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, FRAGMENT_TAG);
            transaction.commitNow();
        }
        return fragment;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // No need to request a permission if the system's version lower than Android 6.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                // Before Android 6.0, permissions are granted at install, so success is reported
                // at once.
                callback.onGranted();
            }
            return;
        }
        fragment.setCallback(callback);
        fragment.setPermissionsAndRequest(permissions);
    }
}
