/*
 * Fills the six bound view fields of a StudyFragment from its root view and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails, naming the quoted
 * field, when the view is missing or of another type. unbind nulls every field and then the
 * target.
 */
package com.zalrorel.crxplatform.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

/**
 * The fragment's onCreateView gets this through ButterKnife.bind and keeps it as its Unbinder.
 */
public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.loadingPv = Utils.findRequiredViewAsType(source, R.id.loading_pv, "field 'loadingPv'", ProgressView.class);
    target.requestEmptyIv = Utils.findRequiredViewAsType(source, R.id.request_empty_iv, "field 'requestEmptyIv'", TextView.class);
    target.loadedFailureRetryBtn = Utils.findRequiredViewAsType(source, R.id.loaded_failure_retry_btn, "field 'loadedFailureRetryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvClassify = null;
    target.viewPager = null;
    target.toolbar = null;
    target.loadingPv = null;
    target.requestEmptyIv = null;
    target.loadedFailureRetryBtn = null;

    // Dropping the target both frees the fragment and marks this binding as spent.
    this.target = null;
  }
}
