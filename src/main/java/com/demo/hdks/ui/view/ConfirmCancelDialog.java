/*
 * Opens a two-button alert at construction and keeps no reference to it.
 */
package com.demo.hdks.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.demo.hdks.listener.IRecyclerViewClickListener;

/**
 * Shown on construction: the message, with a confirm button that calls the listener and a cancel
 * button that only closes.
 */
public class ConfirmCancelDialog {

    public ConfirmCancelDialog(Context context, String message, final IRecyclerViewClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener gets no object and an empty tag, so it can only learn that
                        // confirm was pressed, and it must be non-null. Cancel has a null
                        // listener, so it just dismisses the dialog.
                        listener.onClickListener(null, "");
                    }
                })
                .show();
    }
}
