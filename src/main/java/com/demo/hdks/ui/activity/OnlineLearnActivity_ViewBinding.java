/*
 * Looks up the course screen's navigation bar, video view, collect text and view pager in the
 * given root view and stores them in the activity's fields. It also routes clicks on the collect
 * text and on the test text to the activity's single onClick(View). unbind() undoes all of it: it
 * clears those fields and detaches both click listeners, and it may run only once per binding.
 */
package com.demo.hdks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hdks.R;
import com.demo.hdks.ui.view.TopNavigationView;

public class OnlineLearnActivity_ViewBinding implements Unbinder {
  private OnlineLearnActivity target;

  /**
   * Kept only so that unbind() can remove the click listener set on this view; the activity's own
   * collectTxt field is cleared separately.
   */
  private View viewCollect;

  private View viewTest;

  @UiThread
  public OnlineLearnActivity_ViewBinding(OnlineLearnActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLearnActivity_ViewBinding(final OnlineLearnActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.view_navigation, "field 'navigationView'", TopNavigationView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'videoView'", VideoView.class);
    // findRequiredView throws when the id is missing, naming both the field and the method in its
    // message, so a layout without txt_collect fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.txt_collect, "field 'collectTxt' and method 'onClick'");
    target.collectTxt = Utils.castView(view, R.id.txt_collect, "field 'collectTxt'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pagerView'", ViewPager.class);
    // txt_test is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.txt_test, "method 'onClick'");
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLearnActivity target = this.target;
    // A second unbind() throws here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.videoView = null;
    target.collectTxt = null;
    target.pagerView = null;

    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
  }
}
