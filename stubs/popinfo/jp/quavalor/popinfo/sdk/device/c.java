// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import jp.quavalor.popinfo.sdk.manager.j;

/**
 * The device location, as far as popinfo keeps one: only while location is on in the SDK
 * settings, from the providers its location mode names.
 */
public final class c {

    private c() {
    }

    /**
     * @return the newest last known location, or null when location is off, not permitted or
     * not known
     */
    public static Location a(Context context) {
        if (!j.f(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String mode = j.b(context);
        Location latest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean used = LocationManager.GPS_PROVIDER.equals(provider)
                    ? mode.contains("gps") : mode.contains("network") || mode.contains("mobile");
            if (!used) {
                continue;
            }
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // not permitted, or no such provider on this device
            }
        }
        return latest;
    }
}
