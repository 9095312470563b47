// Stand-in for androidx.core's permission check under its shrunk name (b.h.e.a_2):
// hands on to ContextCompat.checkSelfPermission.
package b.h.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
