/*
 * Looks up the comment header's count text, star view and evaluate text in the row view and stores
 * them in the holder. Construction throws if any id is missing or has the wrong view type.
 * unbind() nulls the three fields and throws if the binding was already cleared.
 */
package com.demo.hdks.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.hdks.R;
import com.demo.hdks.ui.view.StarView;

public class EvaluateHeaderHolder_ViewBinding implements Unbinder {
  private EvaluateHeaderHolder target;

  @UiThread
  public EvaluateHeaderHolder_ViewBinding(EvaluateHeaderHolder target, View source) {
    this.target = target;

    target.countTxt = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'countTxt'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.view_star, "field 'starView'", StarView.class);
    target.evaluateTxt = Utils.findRequiredViewAsType(source, R.id.txt_evaluate, "field 'evaluateTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTxt = null;
    target.starView = null;
    target.evaluateTxt = null;
  }
}
