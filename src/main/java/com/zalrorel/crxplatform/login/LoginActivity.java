/*
 * Signs a user in. onClick checks that phone and password are filled, then posts both through
 * OkHttpManager. The callback shows a toast on failure, on error or when the server refuses. On
 * success it stores the returned user, opens MainActivity and finishes, so back does not return to
 * this screen.
 */
package com.zalrorel.crxplatform.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.zalrorel.crxplatform.MainActivity;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.login.bean.ReturnMessage;
import com.zalrorel.crxplatform.login.bean.User;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs in with phone and password; the user the server returns is stored in UserPreferences.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    @BindView(R.id.login_bn)
    Button loginBn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginBn.setOnClickListener(this);
    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The phone is trimmed, so one made only of spaces counts as empty; the password is kept
        // as typed, so leading or trailing spaces are part of it.
        String phone = loginPhoneEt.getText().toString().trim();
        String password = loginPasswordEt.getText().toString();
        // Nothing is sent when either field is empty; only a toast is shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        OkHttpManager.getInstance().postRequest("http://server.example/crx/user/ydlogin", new BaseCallBack<ReturnMessage<User>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // Disabled here and enabled again in onFailure and onResponse, so a second tap
                // cannot post while the button is off.
                loginBn.setEnabled(false);
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loginBn.setEnabled(true);
                Toast.makeText(LoginActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onResponse(Response response) {
                loginBn.setEnabled(true);
            }

            @Override
            protected void onSuccess(Call call, Response response, ReturnMessage<User> returnMessage) {
                // A reply with success false still arrives here; its msg is shown and nothing is
                // stored.
                if (!returnMessage.isSuccess()) {
                    Toast.makeText(LoginActivity.this, returnMessage.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // saveUser runs before MainActivity opens, so the new screen starts with the user
                // already stored.
                new UserPreferences().saveUser(returnMessage.getE());
                MainActivity.openActivity(LoginActivity.this);
                finish();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Toast.makeText(LoginActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, params);
    }
}
