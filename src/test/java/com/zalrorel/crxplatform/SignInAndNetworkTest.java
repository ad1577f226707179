/*
 * Robolectric tests against a stub server, started before each test and stopped after. Starting it
 * also writes its URL into the app's server setting. The first test walks the login screen through
 * empty fields, a wrong password and the right one, then checks the stored user. The second signs
 * in, opens the detail page screen and checks the loaded URL, the token header and the read
 * record, also after the screen is rebuilt.
 */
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
import com.zalrorel.crxplatform.utils.ReportReadPref;
import com.zalrorel.crxplatform.utils.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import crxstub.CrxStubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInAndNetworkTest {

    private CrxStubServer server;

    @Before
    public void setUp() throws IOException {
        // Besides starting the server, this points the app's stored server URL at it, so every app
        // request in the test reaches the stub.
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
        // With empty fields the toast appears at once, without running the looper.
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        // The button stays enabled, showing that no request was begun.
        assertTrue("no request was started", login.findViewById(R.id.login_bn).isEnabled());

        phone.setText("13800000001");
        password.setText("wrong");
        login.findViewById(R.id.login_bn).performClick();
        // The count of 2 includes the empty-field toast, so this waits for the refusal toast from
        // the stub.
        CrxTestSupport.waitUntil("refusal", () -> ShadowToast.shownToastCount() == 2);
        // A refused sign-in leaves the stored token as the empty string.
        assertEquals("", new UserPreferences().getToken());
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("123456");
        login.findViewById(R.id.login_bn).performClick();
        // Login finishes itself only after a successful sign-in.
        CrxTestSupport.waitUntil("sign-in", login::isFinishing);
        UserPreferences user = new UserPreferences();
        assertEquals("token-1", user.getToken());
        // The user id is read through a static getter; the other fields are read from an instance.
        assertEquals(1, UserPreferences.getUserId());
        assertEquals("张伟", user.getNickName());
        assertEquals("13800000001", user.getUserPhone());
        assertEquals("avatar1.png", user.getUserHeaderImg());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailPageLoadsItsUrlOnTheSetServerWithTheTokenAndRecordsTheId() {
        CrxTestSupport.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("url", "http://server.example/crx/test/detail?id=3").putExtra("id", "3");
        ActivityController<TestActivity> detail = Robolectric.buildActivity(TestActivity.class, intent).setup();
        WebView web = detail.get().findViewById(R.id.wb_view);
        // The extra names the host server.example, but the page loads from the stub's URL with the
        // same path and query, so the screen replaces the host with the set server.
        assertEquals(server.url() + "/crx/test/detail?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals("token-1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // The id extra, "3", is added to the stored set of read ids when the screen is built.
        assertTrue(new ReportReadPref().getReadSet().contains("3"));

        // A rotation builds the screen again, and the page is loaded again with the token.
        web = detail.recreate().get().findViewById(R.id.wb_view);
        assertEquals(server.url() + "/crx/test/detail?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals("token-1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
    }
}
