/*
 * Binds and clears the two child view fields of the title bar. The constructor finds the back
 * image and title text in a source view by id, checks their types and stores them in the target's
 * fields. Unbind nulls those fields and the stored target, and a second unbind throws.
 */
package com.demo.hdks.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;

public class TopNavigationView_ViewBinding implements Unbinder {
    private TopNavigationView target;

    @UiThread
    public TopNavigationView_ViewBinding(TopNavigationView target) {
        // With a single argument the title bar is itself the view searched for its children.
        this(target, target);
    }

    @UiThread
    public TopNavigationView_ViewBinding(TopNavigationView target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this lookup throw, with the field name in
        // the message.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backImg'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopNavigationView target = this.target;
        // The target is cleared below, so calling unbind a second time ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.titleTxt = null;
    }
}
