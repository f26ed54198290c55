/*
 * Screen-state helper, one per screen. A single TextView, created on first use, sits beside the
 * target and is toggled against it for loading and error states. A progress dialog is built once
 * and reused across shows. The bus subscription is kept so that release can end it.
 */
package com.demo.hdks.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * What BaseActivity and BaseFragment share: loading and error states shown in place of a target
 * view, the progress dialog, and the screen's subscription to the bus.
 */
class ScreenHelper {

    /**
     * Created against the first non-null target and placed in that target's parent; later calls
     * reuse it even with a different target.
     */
    private TextView stateView;
    private ProgressDialog dialog;
    private Disposable bus;

    void showLoading(View target) {
        showState(target, "加载中...", null);
    }

    void showError(View target, String msg, View.OnClickListener retry) {
        showState(target, msg + "，点击重试", retry);
    }

    private void showState(View target, String text, View.OnClickListener retry) {
        // No target means no state view, so a screen whose getLoadingTargetView is null never
        // shows loading or error.
        if (target == null) {
            return;
        }
        if (stateView == null) {
            stateView = new TextView(target.getContext());
            stateView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) target.getParent();
            // Inserted just after the target with the target's own layout params, so it fills the
            // same slot while the target is GONE.
            parent.addView(stateView, parent.indexOfChild(target) + 1, target.getLayoutParams());
        }
        stateView.setText(text);
        // The listener is replaced on every call. showLoading passes null, so a retry set by an
        // earlier error no longer runs.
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
            // Not cancelable, so only dismissDialog closes it; the back key and outside taps do
            // not.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    void dismissDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void listen(Consumer<Notice> consumer) {
        // The consumer runs on the thread that posted the notice, because nothing here switches
        // threads.
        bus = RxBus.toObservable().subscribe(consumer);
    }

    /**
     * The screen goes: its dialog closes and it hears the bus no more.
     */
    void release() {
        dismissDialog();
        if (bus != null) {
            bus.dispose();
        }
    }
}
