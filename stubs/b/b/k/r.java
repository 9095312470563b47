// Stand-in for AppCompat's dialog fragment under its shrunk name (b.b.k.r):
// a DialogFragment whose dialog comes from f0, and k() gives the activity.
package b.b.k;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class r extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return f0(savedInstanceState);
    }

    public Dialog f0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public final FragmentActivity k() {
        return getActivity();
    }
}
