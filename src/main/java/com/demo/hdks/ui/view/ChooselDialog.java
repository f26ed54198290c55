/*
 * Shows a plain list dialog of the given strings as soon as it is constructed; the object keeps no
 * reference to the dialog.
 */
package com.demo.hdks.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.demo.hdks.listener.IRecyclerViewClickListener;

import java.util.ArrayList;

/**
 * Shown on construction: a list of choices; the chosen position (an Integer) reaches the listener.
 */
public class ChooselDialog {

    public ChooselDialog(Context context, ArrayList<String> data, final IRecyclerViewClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(data.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into data, boxed as the first argument.
                        // The listener is called without a check, so it must not be null.
                        listener.onClickListener(which, "");
                    }
                })
                .show();
    }
}
