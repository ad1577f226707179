/*
 * ButterKnife binder for UserinfoActivity. The constructor looks up all seven annotated views in
 * source, checks each one's type and assigns it to the activity's package-private fields. unbind
 * sets the same seven fields to null and forgets the target, so the activity holds no view
 * references afterwards.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class UserinfoActivity_ViewBinding<T extends UserinfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserinfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or resolves to a different view
    // type, so binding fails as a whole instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.userinfoPhotoIv = Utils.findRequiredViewAsType(source, R.id.userinfo_photo_iv, "field 'userinfoPhotoIv'", ImageView.class);
    target.userinfoPhotoLl = Utils.findRequiredViewAsType(source, R.id.userinfo_photo_ll, "field 'userinfoPhotoLl'", LinearLayout.class);
    target.userinfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_tv, "field 'userinfoNicknameTv'", TextView.class);
    target.userinfoNicknameLl = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_ll, "field 'userinfoNicknameLl'", LinearLayout.class);
    target.userinfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.userinfo_phone_tv, "field 'userinfoPhoneTv'", TextView.class);
    target.userinfoPhoneLl = Utils.findRequiredViewAsType(source, R.id.userinfo_phone_ll, "field 'userinfoPhoneLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.userinfoPhotoIv = null;
    target.userinfoPhotoLl = null;
    target.userinfoNicknameTv = null;
    target.userinfoNicknameLl = null;
    target.userinfoPhoneTv = null;
    target.userinfoPhoneLl = null;

    // Dropping the target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
