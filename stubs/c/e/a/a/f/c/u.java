// Stand-in for Google Play services' parcelled geofence (c.e.a.a.f.c.u), which can't be had here:
// CREATOR reads its request id from a Parcel.
package c.e.a.a.f.c;

import android.os.Parcel;
import android.os.Parcelable;

public class u {
    public static final Parcelable.Creator<u> CREATOR = new Parcelable.Creator<u>() {
        @Override
        public u createFromParcel(Parcel in) {
            // Reads only a request id; Play services' geofence parcel holds more fields.
            return new u(in.readString());
        }

        @Override
        public u[] newArray(int size) {
            return new u[size];
        }
    };

    public final String a;

    public u(String requestId) {
        a = requestId;
    }
}
