/*
 * Base for the app's Robolectric tests. Before each test it starts a BankServer with its SEED
 * data, points constant.BASE_URL at it and starts MyFirebaseInstance; after each test it stops the
 * server. Helpers read and write the app's preferences, type into and click views, and poll the
 * main looper until a condition, a toast or a newly started activity appears. loggedIn and
 * dashboard set up the state a logged-in user has, so subclasses can open any screen directly.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.FirebaseClasses.MyFirebaseInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/**
 * Starts the bank's stand-in server for each test, points the app at it and starts the token
 * service as Firebase would on the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BankAppTest {
    protected static final String USER = "ravikumar";
    protected static final String PASSWORD = "ravi@1234";
    protected BankServer server;

    @Before
    public void startServer() throws Exception {
        server = new BankServer(0, BankServer.SEED);
        // Set before any screen is built, since APICALL reads BASE_URL each time it builds the
        // service.
        constant.BASE_URL = server.url();
        Robolectric.buildService(MyFirebaseInstance.class).create().startCommand(0, 0);
    }

    @After
    public void stopServer() {
        // A new server is built for each test, so every test starts from the seed data again.
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String pref(String key) {
        // Reads the constant.PrefsName file that setPref writes, so values set here are the ones
        // the app reads.
        return Configration.getSharedPreference(context(), key);
    }

    protected static void setPref(String key, String value) {
        Configration.setSharedPreference(context(), constant.PrefsName, key, value);
    }

    /** Runs the main looper, letting delayed posts come due, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 300 rounds of 50 ms looper time and a 20 ms real sleep allow about 15 s of looper time
        // and at least 6 s of real time before the test fails.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // Advances the paused main looper's clock, running posts as they come due, such as
            // Retrofit callbacks delivered to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets the server and HTTP threads answer, since they do not run on
                // the simulated clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static String toast() {
        // Gives null before any toast has been shown, so waitForToast keeps polling instead of
        // throwing.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static void waitForToast(String text) {
        // The expected text comes first, so a null toast simply compares false.
        waitFor(() -> text.equals(toast()));
    }

    /** Waits until the activity starts another of the given class, then creates and resumes that one. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued; getNextStartedActivity then takes it, so a second call
        // waits for a new start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the new screen is ready for
        // clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the click listener at once, on the test thread.
        view.performClick();
    }

    /** Sets the date on the date dialog shown last and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based here while DatePickerDialog counts from 0, so a month of 3 is passed as
        // 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click, so the date listener has updated its view
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a password login from a known device leaves behind. */
    protected void loggedIn() {
        // Adds the token the app stored under constant.deviceToken to the user's known devices on
        // the server, then stores the username and a token as a login would.
        server.user(USER).devices.add(pref(constant.deviceToken));
        setPref(constant.USERNAME, USER);
        setPref(constant.Token, "token");
    }

    /** The dashboard after the user's accounts have loaded. */
    protected UserDashBoardActivity dashboard() {
        loggedIn();
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        // Waits for exactly two account rows, then measures and lays out the list, because
        // RecyclerView creates row views only during layout and getChildAt would find none without
        // it.
        RecyclerView accounts = dashboard.findViewById(R.id.accounts_list);
        waitFor(() -> accounts.getAdapter().getItemCount() == 2);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 2000);
        return dashboard;
    }
}
