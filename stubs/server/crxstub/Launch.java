// The README's start command: the app in Robolectric, its host, against the stub server. It opens
// the launcher activity, signs in as the stub's first user, and prints the sign-in screen and the main screen.
package crxstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrorel.crxplatform.CrxTestSupport;
import com.zalrorel.crxplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        CrxStubServer server = CrxTestSupport.startStub();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity login = Robolectric.buildActivity(type, launcher).setup().get();
            print(login);
            ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
            login.findViewById(R.id.login_bn).performClick();
            CrxTestSupport.waitUntil("sign-in", login::isFinishing);

            Intent next = shadowOf(login).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            RecyclerView news = main.findViewById(R.id.lv_news);
            CrxTestSupport.waitUntil("the news list", () -> news.getAdapter().getItemCount() > 0);
            print(main);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
