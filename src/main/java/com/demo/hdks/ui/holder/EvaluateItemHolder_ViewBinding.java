/*
 * Finds the name, star, content and time views of a comment row and assigns them to the holder's
 * fields; each lookup throws if the id is absent or holds another view type. unbind() reverses
 * this once and throws on a second call, since the first call drops the holder reference.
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

public class EvaluateItemHolder_ViewBinding implements Unbinder {
  private EvaluateItemHolder target;

  @UiThread
  public EvaluateItemHolder_ViewBinding(EvaluateItemHolder target, View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTxt'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.view_star, "field 'starView'", StarView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'contentTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.starView = null;
    target.contentTxt = null;
    target.timeTxt = null;
  }
}
