package com.zalrorel.crxplatform.setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalrorel.crxplatform.base.BaseActivity;

// TODO(issue 7)
public class ModifyInfoActivity extends BaseActivity {

    public static void openActivityForResult(Activity activity, String nickName) {
        activity.startActivityForResult(new Intent(activity, ModifyInfoActivity.class), 402);
    }
}
