/*
 * Sets and clears the two views of a strip row holder: the name text and the line_bottom view that
 * ClassfiyListAdapter shows under the highlighted item. A missing id makes the constructor fail
 * with the quoted field name, and a second unbind throws IllegalStateException.
 */
package com.zalrorel.crxplatform.study.adaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;

public class ClassfiyListAdapter$ClassifyHolder_ViewBinding<T extends ClassfiyListAdapter.ClassifyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassfiyListAdapter$ClassifyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line_bottom, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.line = null;

    this.target = null;
  }
}
