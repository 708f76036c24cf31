/*
 * Checks whether any location provider is on, and opens the system location settings for the user
 * to turn one on.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsUtil {

    /**
     * Location by satellite or by network: either lets a Bluetooth scan find devices.
     */
    public static boolean isGpsOpen(Context context) {
        // LOCATION_SERVICE returns a LocationManager, hence the cast from the generic lookup.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the location settings; the activity hears requestCode when the user comes back.
     */
    public static void openGps(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
