/*
 * Changes the password. onClick reads the old, new and confirming entries and stops with a toast
 * if any is empty or the new two differ. Otherwise it posts the user id with the old and new
 * passwords through OkHttpManager. A refused request shows the server's msg; success shows a
 * confirmation toast and closes the screen, and the toolbar's left icon closes it too.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.login.bean.ReturnMessage;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Changes the signed-in user's password: the old one, and the new one typed twice.
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener, DefaultTitleView.OnClickIconListener {

    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    @BindView(R.id.password_old_et)
    EditText passwordOldEt;
    @BindView(R.id.password_new_et)
    EditText passwordNewEt;
    @BindView(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @BindView(R.id.password_submit_bn)
    Button passwordSubmitBn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        toolbar.setOnClickIconListener(this);
        passwordSubmitBn.setOnClickListener(this);
    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordActivity.class));
    }

    @Override
    public void onClick(View v) {
        // None of the three is trimmed, so spaces count as characters and a value made only of
        // spaces passes the empty check.
        String oldPassword = passwordOldEt.getText().toString();
        String newPassword = passwordNewEt.getText().toString();
        String confirm = passwordConfirmEt.getText().toString();
        // All checks come before any request, so an empty field never reaches the server.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, R.string.password_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared exactly, case and spaces included: "abc" and "abc " differ and stop here.
        if (!newPassword.equals(confirm)) {
            Toast.makeText(this, R.string.password_differ, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the new password is sent; the confirmation is checked here and goes no further.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserPreferences.getUserId());
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // The reply's entity is typed Object because only success and msg are read from it.
        OkHttpManager.getInstance().postRequest("http://server.example/crx/user/ydmodifypassword", new BaseCallBack<ReturnMessage<Object>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // Disabled before sending and enabled again in onFailure and onResponse, so the
                // form cannot be posted twice while the button is off.
                passwordSubmitBn.setEnabled(false);
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                passwordSubmitBn.setEnabled(true);
                Toast.makeText(PasswordActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onResponse(Response response) {
                passwordSubmitBn.setEnabled(true);
            }

            @Override
            protected void onSuccess(Call call, Response response, ReturnMessage<Object> returnMessage) {
                if (!returnMessage.isSuccess()) {
                    Toast.makeText(PasswordActivity.this, returnMessage.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike ModifyInfoActivity, this sets no result and stores nothing locally; the
                // caller only sees the screen close.
                Toast.makeText(PasswordActivity.this, R.string.password_success, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Toast.makeText(PasswordActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, params);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
