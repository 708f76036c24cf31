/*
 * Fragment that asks the system only for the permissions not yet held. It reports the result to
 * its callback as granted, denied or never-ask-again. The callback and the permission list are set
 * first, and the request runs once the fragment is attached.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    /**
     * When null, every result is dropped silently.
     */
    public PermissionCallback callback;
    public String[] permissions;

    public final void notifyAllGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    public final void notifyDenied(List<String> deniedList) {
        if (callback != null) {
            callback.onDenied(deniedList);
        }
    }

    public final void notifyNeverAskAgain(List<String> alwaysDeniedList) {
        if (callback != null) {
            callback.onNeverAskAgain(alwaysDeniedList);
        }
    }

    /**
     * PermissionHelper attaches the fragment when it creates it, so the request is made at once.
     */
    public void setPermissionsAndRequest(String[] permissions) {
        this.permissions = permissions;
        if (isAdded()) {
            requestMissingPermissions();
        }
    }

    public final void requestMissingPermissions() {
        // Null or empty input returns without any callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(getContext(), permission)) {
                permissionsToRequest.add(permission);
            }
        }

        // If everything is already held, the callback fires at once and no system dialog appears.
        if (permissionsToRequest.isEmpty()) {
            notifyAllGranted();
        } else {
            requestPermissions(permissionsToRequest.toArray(new String[0]), PermissionHelper.PERMISSIONS_REQUEST_CODE);
        }
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results under any other request code are ignored.
        if (requestCode != PermissionHelper.PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // An empty result, which the platform gives when the request is interrupted, produces no
        // callback.
        if (grantResults.length == 0) {
            return;
        }

        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The permissions argument is indexed here, not the field, because it matches
                // grantResults entry for entry.
                deniedList.add(permissions[i]);
            }
        }

        if (deniedList.isEmpty()) {
            notifyAllGranted();
        } else {
            // a denied permission without rationale was refused with "don't ask again"
            for (String permission : deniedList) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    // One such permission is enough to trigger this. The whole denied list is
                    // passed, including any that could still be asked again.
                    notifyNeverAskAgain(deniedList);
                    return;
                }
            }
            notifyDenied(deniedList);
        }
    }
}
