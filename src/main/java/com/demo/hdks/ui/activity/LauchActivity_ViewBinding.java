/*
 * ButterKnife binding for LauchActivity. The constructor finds the view with id img and stores it
 * in target.img, failing if the view is missing or is not an ImageView. unbind clears the field
 * and may run only once; a second call throws because target is already null.
 */
package com.demo.hdks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;

public class LauchActivity_ViewBinding implements Unbinder {
    private LauchActivity target;

    @UiThread
    public LauchActivity_ViewBinding(LauchActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauchActivity_ViewBinding(LauchActivity target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LauchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
    }
}
