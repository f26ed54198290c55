/*
 * Binds CatalogueFragment's list field to the R.id.list view, failing if that view is missing or
 * of another type; unbind clears the field.
 */
package com.demo.hdks.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;

public class CatalogueFragment_ViewBinding implements Unbinder {
  private CatalogueFragment target;

  @UiThread
  public CatalogueFragment_ViewBinding(CatalogueFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueFragment target = this.target;
    // Since target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
