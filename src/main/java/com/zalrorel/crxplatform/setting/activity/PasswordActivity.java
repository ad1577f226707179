package com.zalrorel.crxplatform.setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalrorel.crxplatform.base.BaseActivity;

// TODO(issue 7)
public class PasswordActivity extends BaseActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordActivity.class));
    }
}
