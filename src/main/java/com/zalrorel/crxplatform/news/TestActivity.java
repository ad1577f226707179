/*
 * Shows the web page for a URL passed in the intent, loaded with the user's token as a request
 * header, and a progress bar that follows page loading. When an id extra is present, it is stored
 * through ReportReadPref, so opening a detail page both shows it and marks it as read. The two
 * openActivity overloads differ only in whether they add that id.
 */
package com.zalrorel.crxplatform.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.utils.ReportReadPref;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    @BindView(R.id.wb_view)
    WebView wbView;
    @BindView(R.id.pbBrowser)
    ProgressBar pbBrowser;
    private UserPreferences mUserf;
    ReportReadPref reportReadPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        mUserf = new UserPreferences();
        reportReadPref = new ReportReadPref();
        // Stays empty when no id is given; getStringExtra returns null for a missing extra, and
        // TextUtils.isEmpty treats null as empty too.
        String id = "";
        // Also after a rotation: the page is loaded again, with the token header.
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            // Pass the user token as a request header
            Map<String, String> headers = new HashMap<>();
            headers.put("token", mUserf.getToken());
            // The URL is passed through OkHttpManager.toServer before loading.
            wbView.loadUrl(OkHttpManager.toServer(url), headers);
            id = getIntent().getStringExtra("id");
        }


        toolbar.setLeftImageVisable();
        toolbar.setOnClickIconListener(this);
        WebSettings webSettings = wbView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        wbView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and the bar is hidden only at 100; for example, it
                // is visible at 80 and gone at 100.
                pbBrowser.setProgress(newProgress);
                pbBrowser.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);

                super.onProgressChanged(view, newProgress);
            }
        });



        // Only the three-argument openActivity supplies an id, so pages opened with just a URL are
        // not recorded.
        if(!TextUtils.isEmpty(id)){
            reportReadPref.addReadId(id);
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen; no id extra
     * is added.
     */
    public static void openActivity(final Context context, String sUrl) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", sUrl);
        context.startActivity(intent);
    }

    public static void openActivity(final Context context, String sUrl, String id) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", sUrl);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }




    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
