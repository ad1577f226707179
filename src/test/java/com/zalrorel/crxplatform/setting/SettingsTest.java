/*
 * Robolectric tests of the settings screens against the stub server, with a sign-in through the
 * login screen before each test. Native graphics mode makes drawing an ImageView into a bitmap
 * give real pixels, which shown samples. The tests cover sign-out confirmation, password change,
 * nickname edit, and picking and uploading an avatar. start clears the intents queued while a
 * screen is set up, so getNextStartedActivity sees only what the test's own clicks start.
 */
package com.zalrorel.crxplatform.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.PickerActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrorel.crxplatform.CrxTestSupport;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.login.LoginActivity;
import com.zalrorel.crxplatform.setting.activity.ModifyInfoActivity;
import com.zalrorel.crxplatform.setting.activity.PasswordActivity;
import com.zalrorel.crxplatform.setting.activity.SetActivity;
import com.zalrorel.crxplatform.setting.activity.UserinfoActivity;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import crxstub.CrxStubServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static final String PHONE = "13800000001";
    /**
     * Keeps alpha and the top 5, 6 and 5 bits of red, green and blue, the bits RGB 565 stores. A
     * colour therefore compares equal after a 565 decode. For example, Color.GREEN, 0xFF00FF00,
     * masks to 0xFF00FC00.
     */
    private static final int RGB_565 = 0xFFF8FCF8;

    private CrxStubServer server;
    private final UserPreferences user = new UserPreferences();

    @Before
    public void signIn() throws Exception {
        server = CrxTestSupport.startStub();
        // Each test starts signed in, so the stored user id is 1.
        CrxTestSupport.signIn(PHONE, "123456");
    }

    @After
    public void stopStub() throws Exception {
        server.stop();
    }

    @Test
    public void signOutAsksAndOnlyYesClearsTheUserAndShowsLogin() {
        SetActivity set = start(SetActivity.class);
        set.findViewById(R.id.sign_out_bn).performClick();
        // Pressing No clears nothing, keeps the screen open and starts nothing.
        press(DialogAction.NEGATIVE);
        assertEquals(1, UserPreferences.getUserId());
        assertFalse(set.isFinishing());
        assertNull(shadowOf(set).getNextStartedActivity());

        set.findViewById(R.id.sign_out_bn).performClick();
        // Pressing Yes clears the stored user (id 0), closes the screen and starts login.
        press(DialogAction.POSITIVE);
        assertEquals(0, UserPreferences.getUserId());
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeNeedsMatchingNewOnesAndTheOldOneThenTheNextSignInTakesIt() {
        PasswordActivity password = start(PasswordActivity.class);
        submitPassword(password, "123456", "abcdef", "abcdeg");
        // Mismatched new passwords are refused on the device, with an immediate toast.
        assertEquals(password.getString(R.string.password_differ), ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        submitPassword(password, "000000", "abcdef", "abcdef");
        // A wrong old password is refused by the stub, so the test waits for one more toast than
        // before; the screen stays open.
        CrxTestSupport.waitUntil("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(password.isFinishing());

        submitPassword(password, "123456", "abcdef", "abcdef");
        CrxTestSupport.waitUntil("the change", password::isFinishing);
        // A successful change closes the screen with the success toast.
        assertEquals(password.getString(R.string.password_success), ShadowToast.getTextOfLatestToast());

        // The stored user is cleared and the new password is used to sign in, which the stub
        // accepts only if it took the change.
        user.clear();
        CrxTestSupport.signIn(PHONE, "abcdef");
        assertEquals(1, UserPreferences.getUserId());
    }

    @Test
    public void newNicknameIsShownAndKeptButAnEmptyOneIsRefused() {
        UserinfoActivity userinfo = start(UserinfoActivity.class);
        userinfo.findViewById(R.id.userinfo_nickname_ll).performClick();
        // This is the intent the user screen started for a result; it is reused below to hand back
        // the result.
        Intent request = shadowOf(userinfo).getNextStartedActivity();
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, request).setup().get();
        EditText nickname = modify.findViewById(R.id.modify_nickname_et);
        // The edit field starts filled with the current nickname.
        assertEquals("张伟", nickname.getText().toString());

        // A nickname of only whitespace is refused as empty, before any request is sent.
        nickname.setText(" ");
        modify.findViewById(R.id.modify_submit_bn).performClick();
        assertEquals(modify.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());

        nickname.setText("李雷");
        modify.findViewById(R.id.modify_submit_bn).performClick();
        CrxTestSupport.waitUntil("the nickname saved", modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The OK result is handed to the user screen, which then shows the new nickname.
        shadowOf(userinfo).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("李雷", ((TextView) userinfo.findViewById(R.id.userinfo_nickname_tv)).getText().toString());

        user.clear();
        // A fresh sign-in returns the new nickname from the stub.
        CrxTestSupport.signIn(PHONE, "123456");
        assertEquals("李雷", user.getNickName());
    }

    @Test
    public void storedAvatarIsShownAndAPickedPictureIsUploadedAndShown() throws Exception {
        // A 60×40 green PNG is written to the public pictures folder so the picker has an image to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The previous avatar name is kept to detect when the upload replaces it.
        String before = user.getUserHeaderImg();

        UserinfoActivity userinfo = start(UserinfoActivity.class);
        ImageView avatar = userinfo.findViewById(R.id.userinfo_photo_iv);
        // avatar1.png, the stub's picture of the signed-in user, is purple.
        CrxTestSupport.waitUntil("the stored avatar", () -> shown(avatar) == (0xFF7B1FA2 & RGB_565));
        // Tapping the photo row starts the picker screen, which is built from the queued intent.
        userinfo.findViewById(R.id.userinfo_photo_ll).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(userinfo).getNextStartedActivity()).setup().get();
        // The picker's list is the first child of its content view, and position 0 is picked.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Waits first for the stored avatar name to change, then for the drawn avatar to turn
        // green.
        CrxTestSupport.waitUntil("the new avatar", () -> !before.equals(user.getUserHeaderImg()));
        CrxTestSupport.waitUntil("the new avatar shown", () -> shown(avatar) == (Color.GREEN & RGB_565));

        String server = RuntimeEnvironment.getApplication().getSharedPreferences(OkHttpManager.SETTINGS, Context.MODE_PRIVATE)
                .getString(OkHttpManager.KEY_SERVER, "");
        // The uploaded file's path is resolved against the set server URL; a 200 answer shows the
        // stub stored the file.
        HttpUrl url = HttpUrl.get(server).resolve("/crx/upload/" + user.getUserHeaderImg());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** The colour at the centre of the image view as drawn, in the bits RGB 565 keeps, as Glide decodes to it. */
    private static int shown(ImageView view) {
        // Before layout the width is 0. Returning 0 keeps callers waiting, since both expected
        // values keep alpha 0xFF and so are never 0.
        if (view.getWidth() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The centre pixel is sampled: for a 100×80 view that is (50, 40).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2) & RGB_565;
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        // Drops the intents queued during setup.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * The latest dialog is the one the last click opened, assumed to be a MaterialDialog.
     */
    private static void press(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    private static void submitPassword(PasswordActivity activity, String old, String first, String second) {
        ((EditText) activity.findViewById(R.id.password_old_et)).setText(old);
        ((EditText) activity.findViewById(R.id.password_new_et)).setText(first);
        ((EditText) activity.findViewById(R.id.password_confirm_et)).setText(second);
        // Fills the old password, the new one and its confirmation, then submits.
        activity.findViewById(R.id.password_submit_bn).performClick();
    }
}
