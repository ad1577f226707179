/*
 * Settings screen that lays out its views, attaches itself as the click listener for the feedback,
 * sign-out, about and user-guide views and for the toolbar icons, then dispatches clicks by view
 * id. The user-guide view opens PasswordActivity. The sign-out button asks for confirmation and,
 * on yes, wipes stored user data, closes the activities tracked by ActivityCollector and opens the
 * login screen. The toolbar's left icon closes this screen.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.login.LoginActivity;
import com.zalrorel.crxplatform.utils.ActivityCollector;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class SetActivity extends BaseActivity implements View.OnClickListener, DefaultTitleView.OnClickIconListener {

    @BindView(R.id.feedback_tv)
    TextView tvFeedBack;

    @BindView(R.id.sign_out_bn)
    Button loginOut;

    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;

    @BindView(R.id.about_nihao_tv)
    TextView tvAbout;

    @BindView(R.id.user_guide_tv)
    TextView tvUserGuide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Listeners go on after setContentView, since the bound views come from this layout.
        initListener();
    }

    private void initListener() {
        tvFeedBack.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvUserGuide.setOnClickListener(this);
        toolbar.setOnClickIconListener(this);
    }

    /**
     * Static entry point, so callers start this screen without building the intent themselves.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_guide_tv:
                PasswordActivity.openActivity(this);
                break;
            // Signing out is never immediate: nothing is cleared unless the dialog's positive
            // button is pressed.
            case R.id.sign_out_bn:
                new MaterialDialog.Builder(this)
                        .title(R.string.log_out_dialog_title)
                        .content(R.string.log_out_dialog_content)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            // Order matters here. Preferences are cleared before the login screen
                            // opens, and the login screen is started only after finishAll, so it
                            // is not among the screens being closed.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //登出删除数据
                                new UserPreferences().clear();
                                //关闭其它已经打开的activity界面
                                ActivityCollector.finishAll();
                                //打开登录界面
                                LoginActivity.openActivity(SetActivity.this);
                            }
                        })
                        .show();
                break;

        }

    }

    /**
     * The left toolbar icon acts as back and just finishes this screen.
     */
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
