/*
 * Edits the nickname. The caller starts this screen with openActivityForResult, which passes the
 * current nickname in the intent and uses REQUEST_CODE. onCreate prefills the field from that
 * extra, and onClick checks the field is not blank and posts the user id and new nickname through
 * OkHttpManager. On success the nickname is written to UserPreferences, RESULT_OK is set and the
 * screen finishes. The toolbar's left icon finishes it with the default canceled result.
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
import com.zalrorel.crxplatform.login.bean.User;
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
 * Changes the signed-in user's nickname; answers RESULT_OK once the server has taken it.
 */
public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener, DefaultTitleView.OnClickIconListener {

    /**
     * Callers compare requestCode with this in onActivityResult to recognise this screen's answer.
     */
    public static final int REQUEST_CODE = 402;
    private static final String EXTRA_NICKNAME = "nickname";

    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    @BindView(R.id.modify_nickname_et)
    EditText modifyNicknameEt;
    @BindView(R.id.modify_submit_bn)
    Button modifySubmitBn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        // A missing extra gives null, which leaves the field empty.
        modifyNicknameEt.setText(getIntent().getStringExtra(EXTRA_NICKNAME));
        toolbar.setOnClickIconListener(this);
        modifySubmitBn.setOnClickListener(this);
    }

    public static void openActivityForResult(Activity activity, String nickName) {
        activity.startActivityForResult(new Intent(activity, ModifyInfoActivity.class).putExtra(EXTRA_NICKNAME, nickName), REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        // Declared final because the callback below writes this same value to UserPreferences on
        // success; it is trimmed, so spaces alone count as blank.
        final String nickname = modifyNicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, R.string.nickname_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the id into the String that the params map needs.
        params.put("userId", "" + UserPreferences.getUserId());
        params.put("nickname", nickname);
        OkHttpManager.getInstance().postRequest("http://server.example/crx/user/ydmodifynickname", new BaseCallBack<ReturnMessage<User>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // Disabled here and enabled again in onFailure and onResponse, so the nickname
                // cannot be posted twice while the button is off.
                modifySubmitBn.setEnabled(false);
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                modifySubmitBn.setEnabled(true);
                Toast.makeText(ModifyInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onResponse(Response response) {
                modifySubmitBn.setEnabled(true);
            }

            @Override
            protected void onSuccess(Call call, Response response, ReturnMessage<User> returnMessage) {
                if (!returnMessage.isSuccess()) {
                    Toast.makeText(ModifyInfoActivity.this, returnMessage.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The local copy changes only after the server reports success, and before
                // RESULT_OK is set and the screen closes.
                new UserPreferences().setNickName(nickname);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Toast.makeText(ModifyInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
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
