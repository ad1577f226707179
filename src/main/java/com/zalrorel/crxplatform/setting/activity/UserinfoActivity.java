/*
 * Profile screen that shows the avatar, nickname and phone stored in UserPreferences and lets the
 * user change the nickname or the avatar. Tapping the nickname row opens ModifyInfoActivity for a
 * result, and an OK result reloads all three values through init. Tapping the photo row opens a
 * single-image gallery with cropping; the crop callback uploads the cropped file, and on success
 * the returned icon name is stored and the avatar is reloaded from it. Leaving through the
 * toolbar's left icon or the back key reports RESULT_OK to the caller.
 */
package com.zalrorel.crxplatform.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.login.bean.ReturnMessage;
import com.zalrorel.crxplatform.login.bean.User;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UserinfoActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, View.OnClickListener {

    /**
     * Created in onCreate before init runs, and reused by the upload callback to store the new
     * avatar name.
     */
    private UserPreferences userPreferences;
    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;

    @BindView(R.id.userinfo_photo_iv)
    ImageView userinfoPhotoIv;

    @BindView(R.id.userinfo_photo_ll)
    LinearLayout userinfoPhotoLl;

    @BindView(R.id.userinfo_nickname_tv)
    TextView userinfoNicknameTv;

    @BindView(R.id.userinfo_nickname_ll)
    LinearLayout userinfoNicknameLl;

    @BindView(R.id.userinfo_phone_tv)
    TextView userinfoPhoneTv;

    @BindView(R.id.userinfo_phone_ll)
    LinearLayout userinfoPhoneLl;

    /**
     * Request code used when a fragment opens this screen; the fragment matches its result against
     * it.
     */
    public static final int REQUEST_CODE = 401;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_modify);
        // Must be set before init, which reads every displayed value from it.
        userPreferences = new UserPreferences();
        initListener();
        init();
    }

    private void init() {
        // The avatar is loaded only when a file name is stored; otherwise the image view keeps
        // what it already shows. The stored name is appended to the upload base, so a stored a.jpg
        // gives .../crx/upload/a.jpg before toServer is applied.
        if (!TextUtils.isEmpty(userPreferences.getUserHeaderImg())) {
            String url = OkHttpManager.toServer("http://app-server.example/crx/upload/" + userPreferences.getUserHeaderImg());
            Glide.with(this).load(url).into(userinfoPhotoIv);
        }
        // Text fields are reset on every call, so init also serves as the refresh after
        // ModifyInfoActivity returns OK.
        userinfoNicknameTv.setText(userPreferences.getNickName());
        userinfoPhoneTv.setText(userPreferences.getUserPhone());
    }

    private void initListener() {
        toolbar.setOnClickIconListener(this);
        userinfoNicknameLl.setOnClickListener(this);
        userinfoPhotoLl.setOnClickListener(this);
    }

    @Override
    public void onClickLeftIcon(View view) {
        // Returns RESULT_OK with an empty intent whether or not anything was edited.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from ModifyInfoActivity triggers a reload; other request codes and
        // cancelled results are ignored.
        if (requestCode == ModifyInfoActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                init();
            }
        }

    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserinfoActivity.class));
    }

    public static void openActivityForResult(Fragment fragment) {
        // Started from the fragment, so the result, tagged with REQUEST_CODE, comes back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UserinfoActivity.class), REQUEST_CODE);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press acts, so holding the key does not repeat setResult
        // and finish; it mirrors the left-icon path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
            return false;
        }
        return false;
    }

    @Override
    public void onClickRightIcon(View view) {

    }


    /**
     * Single-select gallery with cropping limited to one square ratio of 50 by 50, with images
     * loaded through Glide; the pick handler only toasts the original path and uploads nothing.
     */
    private void openRadio() {
        RxGalleryFinal
                .with(UserinfoActivity.this)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("3:3", 50, 50))
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        Toast.makeText(getBaseContext(), "选中了图片路径：" + imageRadioResultEvent.getResult().getOriginalPath(), Toast.LENGTH_SHORT).show();
                    }

                })
                .openGallery();

    }

    /**
     * Uploads the file at img to the avatar endpoint, with the part name file and the current user
     * id as a plain field.
     */
    private void uplaodHeadIcon(String img) {
        String url = "http://app-server.example/crx/user/yduploadheadicon";
        Map<String, String> params = new HashMap<>();
        //添加普通字段
        params.put("userId", "" + UserPreferences.getUserId());

        OkHttpManager.getInstance().postUploadSingleImage(
                url,
                new BaseCallBack<ReturnMessage<User>>() {

                    @Override
                    protected void OnRequestBefore(Request request) {

                    }

                    // Failure and error callbacks are empty, so a failed upload leaves the stored
                    // avatar and the image view unchanged.
                    @Override
                    protected void onFailure(Call call, IOException e) {

                    }

                    @Override
                    protected void onSuccess(Call call, Response response, ReturnMessage<User> returnMessage) {
                        // The new icon name is saved first and then read back, so the URL is built
                        // from the stored value in the same way init builds it.
                        String iconUrl = returnMessage.getE().getIcon();
                        userPreferences.setUserAvatar(iconUrl);
                        String url = OkHttpManager.toServer("http://app-server.example/crx/upload/" + userPreferences.getUserHeaderImg());
                        Glide.with(UserinfoActivity.this).load(url).into(userinfoPhotoIv);
                    }

                    @Override
                    protected void onResponse(Response response) {

                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {

                    }

                    @Override
                    protected void inProgress(int progress, long total, int id) {

                    }
                },
                new File(img),
                "file",//后台服务器解析通过这个名字
                params);
    }


    /*
     *
     * Method: openImageSelectRadioMethod
     *
     * Description: 打开单选照片
     *
     * @param flag
     *
     */
    private void openImageSelectRadioMethod(int flag) {
        // The flag picks one of four gallery setups; values outside 0 to 3 open nothing.
        RxGalleryFinalApi rxGalleryFinalApi = RxGalleryFinalApi.getInstance(this);
        switch (flag) {
            case 0:
                rxGalleryFinalApi
                        .setImageRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                Logger.i("单选图片的回调");
                            }
                        })
                        .open();

                break;
            case 1:
                rxGalleryFinalApi.setType(801, 1)
                        .setImageRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                Logger.i("单选图片的回调");
                            }
                        })
                        .open();
                break;
            case 2:
                //单选照片并裁剪
                RxGalleryFinalApi.openRadioSelectImage(this, new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        Logger.i("单选图片的回调");

                    }
                }, true);
                break;
            case 3:
                // This setup acts on the crop result: the selection callback only logs, while
                // cropAfter hands the cropped file's path, taken from t.toString(), to
                // uplaodHeadIcon.
                rxGalleryFinalApi.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        //只要选择图片就会触发
                        Logger.i("只要选择图片就会触发");
                    }
                })
                        .onCropImageResult(new IRadioImageCheckedListener() {
                            @Override
                            public void cropAfter(Object t) {
                                Logger.i("裁剪完成");
                                uplaodHeadIcon(t.toString());
                            }

                            @Override
                            public boolean isActivityFinish() {
                                Logger.i("返回false不关闭，返回true则为关闭");
                                // Returning true closes the gallery once cropping is done.
                                return true;
                            }
                        });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_nickname_ll:
                // Passes the currently stored nickname to the editor; the reply comes back through
                // onActivityResult with ModifyInfoActivity's request code.
                ModifyInfoActivity.openActivityForResult(this, userPreferences.getNickName());
                break;
            case R.id.userinfo_photo_ll:
                // The photo row uses setup 3, the one that uploads the cropped image.
                openImageSelectRadioMethod(3);
                break;

        }
    }
}
