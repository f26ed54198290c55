/*
 * Connects OnlineTestActivity to its layout: the constructor finds the four annotated views by id
 * and sets them on the activity's fields. It also gives the back, menu and font-size image views
 * debounced click listeners that forward to onClick. unbind reverses this and may only run once.
 */
package com.demo.hdks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hdks.R;

public class OnlineTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OnlineTestActivity target;

  /**
   * Kept so unbind can remove the listener from img_back; the next two fields do the same for
   * img_menu and img_font_size.
   */
  private View view2131230893;

  private View view2131230899;

  private View view2131230898;

  @UiThread
  public OnlineTestActivity_ViewBinding(OnlineTestActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineTestActivity_ViewBinding(final OnlineTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", TextView.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pagerView'", ViewPager.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    target.numberTxt = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'numberTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230893 = view;
    // All three listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_font_size, "method 'onClick'");
    view2131230898 = view;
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
    OnlineTestActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.pagerView = null;
    target.titleTxt = null;
    target.numberTxt = null;

    // Removing the listeners drops their references to the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
