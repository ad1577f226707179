/*
 * Binds PublicNewsListActivity's tab strip, pager and title bar to the views with the matching
 * ids, and throws if one is missing or has another type. unbind nulls those fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.zalrorel.crxplatform.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class PublicNewsListActivity_ViewBinding<T extends PublicNewsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublicNewsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvClassify = null;
    target.viewPager = null;
    target.toolbar = null;

    this.target = null;
  }
}
