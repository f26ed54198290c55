package com.demo.hdks.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows loading and error states in place of a target view, and a progress dialog, for
 * BaseActivity and BaseFragment.
 */
class LoadingHelper {

    private TextView stateView;
    private ProgressDialog dialog;

    void showState(View target, String text, View.OnClickListener retry) {
        if (target == null) {
            return;
        }
        if (stateView == null) {
            stateView = new TextView(target.getContext());
            stateView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(stateView, parent.indexOfChild(target) + 1, target.getLayoutParams());
        }
        stateView.setText(text);
        stateView.setOnClickListener(retry);
        stateView.setVisibility(View.VISIBLE);
        target.setVisibility(View.GONE);
    }

    void hideState(View target) {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    void showDialog(Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
