/*
 * Fills the view fields of a StudyListFragment from a view tree and clears them again. The
 * constructor looks up each field's id under source and assigns the result straight into the
 * fragment's fields. unbind() sets the same fields back to null, so the fragment no longer holds
 * its views. Each binding may be unbound only once, and the fragment's fields must not be used
 * after unbind.
 */
package com.zalrorel.crxplatform.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.bentley.widget.LoadMoreRecyclerView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.lib.view.DropdownButton;
import com.zalrorel.mylibrary.lib.view.DropdownColumnView;

public class StudyListFragment_ViewBinding<T extends StudyListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing under source or the view is not the given class, so the layout must hold all eleven
    // ids.
    target.homeListView = Utils.findRequiredViewAsType(source, R.id.home_list_view, "field 'homeListView'", LoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingPv = Utils.findRequiredViewAsType(source, R.id.loading_pv, "field 'loadingPv'", ProgressView.class);
    target.requestEmptyIv = Utils.findRequiredViewAsType(source, R.id.request_empty_iv, "field 'requestEmptyIv'", TextView.class);
    target.loadedFailureRetryBtn = Utils.findRequiredViewAsType(source, R.id.loaded_failure_retry_btn, "field 'loadedFailureRetryBtn'", TextView.class);
    // The mask is looked up without a type, so any kind of view with this id is accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.btnReportClass = Utils.findRequiredViewAsType(source, R.id.btn_report_class, "field 'btnReportClass'", DropdownButton.class);
    target.dvReportClass = Utils.findRequiredViewAsType(source, R.id.dv_report_class, "field 'dvReportClass'", DropdownColumnView.class);
    target.llReportClass = Utils.findRequiredViewAsType(source, R.id.ll_report_class, "field 'llReportClass'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeListView = null;
    target.swipeRefreshLayout = null;
    target.loadingPv = null;
    target.requestEmptyIv = null;
    target.loadedFailureRetryBtn = null;
    target.mask = null;
    target.btnReportClass = null;
    target.dvReportClass = null;
    target.llReportClass = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // A null target is the marker that the check above reads, so clearing it must come last.
    this.target = null;
  }
}
