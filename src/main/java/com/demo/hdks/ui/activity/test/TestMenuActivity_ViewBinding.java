/*
 * Fills TestMenuActivity's navigation bar and grid fields from its layout and clears them again on
 * unbind(). The one-argument constructor binds against the activity's decor view. Both lookups
 * throw if the layout lacks the id or if the view there has another type. unbind() throws when
 * called a second time, because the first call drops the target reference.
 */
package com.demo.hdks.ui.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;
import com.demo.hdks.ui.view.TopNavigationView;

public class TestMenuActivity_ViewBinding implements Unbinder {
    private TestMenuActivity target;

    @UiThread
    public TestMenuActivity_ViewBinding(TestMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestMenuActivity_ViewBinding(TestMenuActivity target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.view_navigation, "field 'navigationView'", TopNavigationView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.gridView = null;
    }
}
