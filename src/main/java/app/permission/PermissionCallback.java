/*
 * Receives the outcome of a permission request made through PermissionFragment.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    void onNeverAskAgain(List<String> neverAskForList);

    void onDenied(List<String> deniedList);
}
