/*
 * Builds an AlertDialog that shows the dialog_location layout with an ok button, and returns it
 * from f0.
 */
package app.tordelia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import b.b.k.r;

import com.example.akashic.R;

public class LocationDialogFragment extends r {

    @Override
    public Dialog f0(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(k());
        LayoutInflater inflater = k().getLayoutInflater();

        // The null parent leaves the inflated view unattached for the builder to place; ok runs no
        // code of its own, so pressing it just closes the dialog.
        builder.setView(inflater.inflate(R.layout.dialog_location, null))
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }
}
