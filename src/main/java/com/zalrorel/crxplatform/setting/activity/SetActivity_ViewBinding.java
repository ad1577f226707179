/*
 * ButterKnife binder for SetActivity. The constructor finds each required view in source by id,
 * checks its type and writes it into the activity's package-private fields. unbind clears those
 * fields and drops the target.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these five views fails at bind time.
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.sign_out_bn, "field 'loginOut'", Button.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'tvFeedBack'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.about_nihao_tv, "field 'tvAbout'", TextView.class);
    target.tvUserGuide = Utils.findRequiredViewAsType(source, R.id.user_guide_tv, "field 'tvUserGuide'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginOut = null;
    target.tvFeedBack = null;
    target.tvAbout = null;
    target.tvUserGuide = null;
    target.toolbar = null;

    this.target = null;
  }
}
