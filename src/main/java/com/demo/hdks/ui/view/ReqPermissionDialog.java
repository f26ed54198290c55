/*
 * Builds and shows an alert at construction; setCancelable(false) blocks dismissal by back or an
 * outside tap, so the button is the only way out.
 */
package com.demo.hdks.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.demo.hdks.listener.IRecyclerViewClickListener;

/**
 * Shown on construction after the permissions were refused: its button asks for them again
 * through the listener.
 */
public class ReqPermissionDialog {

    public ReqPermissionDialog(Context context, final IRecyclerViewClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("应用需要存储和相机权限才能正常使用，请授予权限")
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the tap with a null object and an empty tag; the caller's
                        // listener decides how to ask again, and it must be non-null.
                        listener.onClickListener(null, "");
                    }
                })
                .show();
    }
}
