package com.zalrorel.crxplatform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.zalrorel.crxplatform.login.LoginActivity;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import crxstub.CrxStubServer;

/**
 * Starts the stub server for a test and points the app's server setting at it.
 */
public final class CrxTestSupport {

    private CrxTestSupport() {
    }

    public static CrxStubServer startStub() throws IOException {
        CrxStubServer server = CrxStubServer.start();
        pointAt(server.url());
        return server;
    }

    /** Sets the app's server setting. */
    public static void pointAt(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences(OkHttpManager.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(OkHttpManager.KEY_SERVER, url).commit();
    }

    /** Signs in through the login screen, as a user would. */
    public static void signIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_bn).performClick();
        waitUntil("sign-in", () -> !new UserPreferences().getToken().isEmpty());
    }

    /** Waits a frame at a time: layouts, scrolls and slides run only as the clock moves on. */
    public static void waitFrames(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
