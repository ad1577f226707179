/*
 * Connects NewsFragment's view fields to the views of its inflated layout and releases them again.
 * The constructor looks up each id in source and casts the view to the field's type;
 * findRequiredViewAsType throws if a view is missing or has another type, naming the quoted field
 * in the message. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException, and the fragment's callbacks must not touch these fields after
 * onDestroyView.
 */
package com.zalrorel.crxplatform.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.bentley.widget.LoadMoreRecyclerView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;
import com.daimajia.slider.library.SliderLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.lvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lvNews'", LoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txGsjj = Utils.findRequiredViewAsType(source, R.id.gsjj_tx, "field 'txGsjj'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.loadingPv = Utils.findRequiredViewAsType(source, R.id.loading_pv, "field 'loadingPv'", ProgressView.class);
    target.loadedFailureRetryBtn = Utils.findRequiredViewAsType(source, R.id.loaded_failure_retry_btn, "field 'loadedFailureRetryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lvNews = null;
    target.swipeRefreshLayout = null;
    target.txGsjj = null;
    target.slider = null;
    target.loadingPv = null;
    target.loadedFailureRetryBtn = null;

    // Clearing target is what makes a repeated unbind fail.
    this.target = null;
  }
}
