/*
 * Binds ImitateTestActivity's webView field to the R.id.webview view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails at bind time if the view is missing or is not a BridgeWebView.
 */
package com.demo.hdks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ImitateTestActivity_ViewBinding implements Unbinder {
    private ImitateTestActivity target;

    @UiThread
    public ImitateTestActivity_ViewBinding(ImitateTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImitateTestActivity_ViewBinding(ImitateTestActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImitateTestActivity target = this.target;
        // The target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
