/*
 * Binds MainWebActivity's webView field to R.id.webview and nulls it again on unbind. When no
 * source view is given, it searches the window's decor view. A missing view, or one that is not a
 * BridgeWebView, fails at bind time rather than later.
 */
package com.demo.hdks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MainWebActivity_ViewBinding implements Unbinder {
    private MainWebActivity target;

    @UiThread
    public MainWebActivity_ViewBinding(MainWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainWebActivity_ViewBinding(MainWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws instead of silently doing
        // nothing.
        this.target = null;

        target.webView = null;
    }
}
