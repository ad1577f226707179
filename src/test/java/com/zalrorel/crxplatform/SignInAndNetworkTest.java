package com.zalrorel.crxplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalrorel.crxplatform.login.LoginActivity;
import com.zalrorel.crxplatform.news.TestActivity;
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.utils.ReportReadPref;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import crxstub.CrxStubServer;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInAndNetworkTest {

    private CrxStubServer server;

    @Before
    public void setUp() throws IOException {
        server = CrxTestSupport.startStub();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPasswordThenStoresTheUser() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = login.findViewById(R.id.login_phone_et);
        EditText password = login.findViewById(R.id.login_password_et);

        login.findViewById(R.id.login_bn).performClick();
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertTrue("no request was started", login.findViewById(R.id.login_bn).isEnabled());

        phone.setText("13800000001");
        password.setText("wrong");
        login.findViewById(R.id.login_bn).performClick();
        CrxTestSupport.waitUntil("refusal", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("", new UserPreferences().getToken());
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("123456");
        login.findViewById(R.id.login_bn).performClick();
        CrxTestSupport.waitUntil("sign-in", login::isFinishing);
        UserPreferences user = new UserPreferences();
        assertEquals("token-1", user.getToken());
        assertEquals(1, UserPreferences.getUserId());
        assertEquals("张伟", user.getNickName());
        assertEquals("13800000001", user.getUserPhone());
        assertEquals("avatar1.png", user.getUserHeaderImg());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorReachesOnErorAndAStoppedServerOnFailure() {
        List<String> calls = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("fid", "1");
        params.put("pageNo", "abc");
        OkHttpManager.getInstance().postRequest("http://server.example/crx/photo/ydlistfid", recorder(calls), params);
        CrxTestSupport.waitUntil("error", () -> calls.contains("onEror 500"));

        server.stop();
        params.put("pageNo", "1");
        OkHttpManager.getInstance().postRequest("http://server.example/crx/photo/ydlistfid", recorder(calls), params);
        CrxTestSupport.waitUntil("failure", () -> calls.contains("onFailure"));
        assertEquals("[before, response, onEror 500, before, onFailure]", calls.toString());
    }

    @Test
    public void detailPageLoadsItsUrlWithTheTokenAndRecordsTheId() {
        CrxTestSupport.signIn("13800000001", "123456");
        String url = "http://server.example/crx/test/detail?id=3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("url", url).putExtra("id", "3");
        TestActivity detail = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.wb_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("token-1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertTrue(new ReportReadPref().getReadSet().contains("3"));
    }

    private static BaseCallBack<List<Photo>> recorder(final List<String> calls) {
        return new BaseCallBack<List<Photo>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                calls.add("before");
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                calls.add("onFailure");
            }

            @Override
            protected void onResponse(Response response) {
                calls.add("response");
            }

            @Override
            protected void onSuccess(Call call, Response response, List<Photo> photos) {
                calls.add("onSuccess");
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                calls.add("onEror " + statusCode);
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }
        };
    }
}
