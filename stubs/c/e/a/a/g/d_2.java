// Stand-in for Google Play services' location entry point (c.e.a.a.g.d_2), which can't be had here.
// The app uses no result of b, so it does nothing.
package c.e.a.a.g;

import android.content.Context;

public class d_2 {

    public static void b(Context context) {
    }
}
