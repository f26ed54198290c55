/*
 * Shows a centered dialog with one text box for a nickname and returns what the user typed through
 * the listener. The constructor inflates the layout, wires cancel and submit, then shows the
 * window, turns on the soft keyboard and sets a size taken from dimension resources. Both buttons
 * close the dialog.
 */
package com.demo.hdks.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.hdks.R;
import com.demo.hdks.listener.IRecyclerViewClickListener;
import com.demo.hdks.utils.CommonUtil;

public class InputDialog {

    private Context context;
    private IRecyclerViewClickListener listener;

    private Dialog dialog;

    public InputDialog(Context context, IRecyclerViewClickListener l) {
        this.context = context;
        listener = l;
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        EditText nicknameEdt = view.findViewById(R.id.edt_nickname);
        TextView cancelTxt = view.findViewById(R.id.txt_cancel);
        TextView submitTxt = view.findViewById(R.id.txt_submit);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = nicknameEdt.getText().toString();
                // Blank input and a missing listener are skipped without any message, so only a
                // non-empty nickname reaches the callback, with an empty string as the second
                // argument.
                if (!CommonUtil.isEmpty(nickname) && listener != null) {
                    listener.onClickListener(nickname, "");
                }
                // Runs whether or not the callback fired, so submit always closes the dialog.
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        // Shown first so the window exists for the flag, content and size changes that follow.
        dialog.show();
        // Lets the text box take focus so the soft keyboard requested on the next line can appear.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Full screen width minus the margin resource, while the height is a fixed resource value
        // whatever the screen size.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dimen_50);
        attributes.height = context.getResources().getDimensionPixelSize(R.dimen.dimen_80);
        dialog.getWindow().setAttributes(attributes);
    }
}
