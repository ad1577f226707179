/*
 * Binds ModifyInfoActivity's toolbar, nickname field and submit button when ButterKnife.bind runs,
 * and sets them to null on unbind.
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

public class ModifyInfoActivity_ViewBinding<T extends ModifyInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view at R.id.toolbar must be a DefaultTitleView or this lookup throws, as the two below
    // do for their types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.modifyNicknameEt = Utils.findRequiredViewAsType(source, R.id.modify_nickname_et, "field 'modifyNicknameEt'", EditText.class);
    target.modifySubmitBn = Utils.findRequiredViewAsType(source, R.id.modify_submit_bn, "field 'modifySubmitBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since target is set to null only after all fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.modifyNicknameEt = null;
    target.modifySubmitBn = null;

    this.target = null;
  }
}
