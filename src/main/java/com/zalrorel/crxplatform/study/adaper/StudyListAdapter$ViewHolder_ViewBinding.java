/*
 * Sets the title, time and label views of a StudyListAdapter row holder from its item view and
 * clears them in unbind. Each lookup fails, naming the quoted field, when the id is missing or the
 * view has another type. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.zalrorel.crxplatform.study.adaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.utils.LabelViewItem;

public class StudyListAdapter$ViewHolder_ViewBinding<T extends StudyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudyListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.labelViewItem = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'labelViewItem'", LabelViewItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.labelViewItem = null;

    this.target = null;
  }
}
