// Stand-in for the device: starts the bank's stand-in server, points the app at it and starts the
// app at its launcher under Robolectric, printing what each screen shows and where it leads.
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.SplashActivity;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.FirebaseClasses.MyFirebaseInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BankServer server = new BankServer(Integer.getInteger("port", 0), BankServer.SEED);
        constant.BASE_URL = server.url();
        System.out.println("Bank server on " + server.url());
        Robolectric.buildService(MyFirebaseInstance.class).create().startCommand(0, 0);
        System.out.println("First start:");
        launch();
        System.out.println("Second start:");
        launch();
        server.stop();
    }

    /** Starts the launcher and follows it to the screen it opens. */
    private static void launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A device runs its main looper by itself, but here it is advanced by hand in 50 ms steps,
        // at most 300 of them (15 s of looper time), until the splash screen starts another
        // activity.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        show(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Unlike a device, only that one next screen is opened and nothing on it is tapped.
        if (next != null) {
            show(Robolectric.buildActivity(loadActivity(next), next).setup().get());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        System.out.println("  Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            System.out.println("    [image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
