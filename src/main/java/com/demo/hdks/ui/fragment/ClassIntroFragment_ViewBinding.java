/*
 * Connects ClassIntroFragment's five view fields to views in the inflated layout by id, and unbind
 * sets them all back to null so the fragment holds no views afterwards.
 */
package com.demo.hdks.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;

public class ClassIntroFragment_ViewBinding implements Unbinder {
  private ClassIntroFragment target;

  @UiThread
  public ClassIntroFragment_ViewBinding(ClassIntroFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Each lookup throws if the id is absent or the view is not of the expected class; the quoted
    // field name goes into that error.
    target.classNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'classNameTxt'", TextView.class);
    target.classTxt = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'classTxt'", TextView.class);
    target.teacherNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'teacherNameTxt'", TextView.class);
    target.teacherTxt = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'teacherTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIntroFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.classNameTxt = null;
    target.classTxt = null;
    target.teacherNameTxt = null;
    target.teacherTxt = null;
  }
}
