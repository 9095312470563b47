// Stand-in for Google Play services' geofencing event (c.e.a.a.g.b_2), which can't be had here:
// built from (error code, transition, geofence list, triggering location); a is the location.
package c.e.a.a.g;

import android.location.Location;

import java.util.List;

public class b_2 {
    public final Location a;

    /**
     * Keeps only the location; Play services' event keeps all four values.
     */
    public b_2(int errorCode, int transition, List geofences, Location triggeringLocation) {
        a = triggeringLocation;
    }
}
