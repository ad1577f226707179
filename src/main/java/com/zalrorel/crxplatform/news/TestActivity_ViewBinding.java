/*
 * Binds TestActivity's title bar, web view and progress bar to the views with the matching ids,
 * and throws if one is missing or has another type. unbind nulls those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.zalrorel.crxplatform.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.wbView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wbView'", WebView.class);
    target.pbBrowser = Utils.findRequiredViewAsType(source, R.id.pbBrowser, "field 'pbBrowser'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.wbView = null;
    target.pbBrowser = null;

    this.target = null;
  }
}
