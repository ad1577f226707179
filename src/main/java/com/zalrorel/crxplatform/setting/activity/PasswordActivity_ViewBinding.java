/*
 * Binds PasswordActivity's toolbar, three password fields and submit button when ButterKnife.bind
 * runs, and clears all five on unbind.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class PasswordActivity_ViewBinding<T extends PasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException if activity_password lacks the id or the view has
    // another class, so PasswordActivity can use the fields without null checks after
    // setContentView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.passwordOldEt = Utils.findRequiredViewAsType(source, R.id.password_old_et, "field 'passwordOldEt'", EditText.class);
    target.passwordNewEt = Utils.findRequiredViewAsType(source, R.id.password_new_et, "field 'passwordNewEt'", EditText.class);
    target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'passwordConfirmEt'", EditText.class);
    target.passwordSubmitBn = Utils.findRequiredViewAsType(source, R.id.password_submit_bn, "field 'passwordSubmitBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing an already cleared target; target is set to
    // null last, so that repeat call reaches this test.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.passwordOldEt = null;
    target.passwordNewEt = null;
    target.passwordConfirmEt = null;
    target.passwordSubmitBn = null;

    this.target = null;
  }
}
