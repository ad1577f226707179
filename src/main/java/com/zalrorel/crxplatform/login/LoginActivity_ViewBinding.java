/*
 * Binds LoginActivity's phone field, password field and sign-in button from the layout when
 * ButterKnife.bind runs, and clears them on unbind.
 */
package com.zalrorel.crxplatform.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is missing from activity_login or its view has another type, so onCreate
    // never sees a null field.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
    target.loginBn = Utils.findRequiredViewAsType(source, R.id.login_bn, "field 'loginBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails at this check, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhoneEt = null;
    target.loginPasswordEt = null;
    target.loginBn = null;

    this.target = null;
  }
}
