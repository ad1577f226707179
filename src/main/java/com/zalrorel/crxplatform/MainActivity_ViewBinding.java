/*
 * Fills MainActivity's six @BindView fields from the layout when ButterKnife.bind runs in
 * BaseActivity.setContentView, and sets them back to null on unbind.
 */
package com.zalrorel.crxplatform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or its view is
    // not a TextView, so activity_main must contain all six ids.
    target.tabNewsTv = Utils.findRequiredViewAsType(source, R.id.tab_news_tv, "field 'tabNewsTv'", TextView.class);
    target.tabStudyTv = Utils.findRequiredViewAsType(source, R.id.tab_study_tv, "field 'tabStudyTv'", TextView.class);
    target.tabContactsTv = Utils.findRequiredViewAsType(source, R.id.tab_contacts_tv, "field 'tabContactsTv'", TextView.class);
    target.mainPublicTv = Utils.findRequiredViewAsType(source, R.id.main_public_tv, "field 'mainPublicTv'", TextView.class);
    target.mainUserinfoTv = Utils.findRequiredViewAsType(source, R.id.main_userinfo_tv, "field 'mainUserinfoTv'", TextView.class);
    target.mainSetTv = Utils.findRequiredViewAsType(source, R.id.main_set_tv, "field 'mainSetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here; target is set to null last, so a repeat call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabNewsTv = null;
    target.tabStudyTv = null;
    target.tabContactsTv = null;
    target.mainPublicTv = null;
    target.mainUserinfoTv = null;
    target.mainSetTv = null;

    this.target = null;
  }
}
