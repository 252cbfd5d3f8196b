/*
 * Covers the login screen's password, PIN, forgot-username and forgot-password paths, plus logout,
 * checking toasts, preferences, the test server's stored state and which activity starts next.
 * Device trust drives the password path: a device token already in the user's devices list opens
 * the dashboard directly, while an unknown one goes through an OTP screen and must log in again.
 * PIN login needs tempUserName in preferences, which logout writes. Failures are forced with
 * failWith set to 500, a stopped server or no active network, and the progress dialog must end up
 * closed.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Activitys.ForgotPass.ForgotPasswordActivity;
import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Constant.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends BankAppTest {

    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the activity so the caller can read its toast or the activity it started.
     */
    private static LoginActivity passwordLogin(String user, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.username_text11, user);
        type(login, R.id.password_text11, password);
        click(login, R.id.login_pass_btn);
        return login;
    }

    @Test
    public void passwordLoginFromAKnownDeviceOpensTheDashboard() {
        // Adding this device's stored token to the user's devices skips the OTP step.
        server.user(USER).devices.add(pref(constant.deviceToken));
        next(passwordLogin(USER, PASSWORD), UserDashBoardActivity.class);
        assertEquals(USER, pref(constant.USERNAME));
        assertNotNull(pref(constant.Token));
    }

    @Test
    public void passwordLoginShowsWhatIsWrong() {
        LoginActivity login = passwordLogin(USER, "wrong pass");
        waitForToast("Invalid user name or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // The empty password is refused during the click itself, so toast() is read without
        // waiting.
        passwordLogin(USER, "");
        assertEquals(context().getString(R.string.please_fill_proper), toast());
    }

    @Test
    public void anUnknownDeviceIsValidatedByOtpAndThenLogsIn() {
        OtpActivity otp = next(passwordLogin(USER, PASSWORD), OtpActivity.class);
        assertEquals(constant.loginRqst, otp.getIntent().getStringExtra(constant.requestType));
        server.failWith = 500;
        type(otp, R.id.otp_view, server.lastOtp());
        Dialog progress = ShadowDialog.getLatestDialog();
        // A failed verification must still close the progress dialog; the same OTP then succeeds
        // on retry.
        waitFor(() -> !progress.isShowing());
        server.failWith = 0;
        type(otp, R.id.otp_view, server.lastOtp());
        // Verifying the device returns to login rather than the dashboard, and the next password
        // login no longer needs an OTP.
        next(otp, LoginActivity.class);
        next(passwordLogin(USER, PASSWORD), UserDashBoardActivity.class);
    }

    @Test
    public void leavingTheOtpScreenWhileItWaitsLeavesNoDialogOpen() {
        Intent intent = new Intent(context(), OtpActivity.class).putExtra("username", USER)
                .putExtra(constant.requestType, constant.loginRqst);
        // The intent carries the user name and request type extras the OTP screen reads, so it can
        // be set up without going through login.
        ActivityController<OtpActivity> otp = Robolectric.buildActivity(OtpActivity.class, intent).setup();
        type(otp.get(), R.id.otp_view, "123456");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Tearing the activity down while verification is still running must dismiss its dialog.
        otp.pause().stop().destroy();
        assertFalse(progress.isShowing());
    }

    @Test
    public void theOtpScreenPicksTheWholeCodeOutOfAnOtpBroadcast() {
        OtpActivity otp = next(passwordLogin(USER, PASSWORD), OtpActivity.class);
        // The broadcast text wraps the code in a sentence; the screen's first log under this tag
        // must be the full code alone.
        Intent sms = new Intent("otp").putExtra("message", "Your OTP is " + server.lastOtp());
        LocalBroadcastManager.getInstance(otp).sendBroadcastSync(sms);
        assertEquals(server.lastOtp(), ShadowLog.getLogsForTag("OTP Recieve").get(0).msg);
    }

    @Test
    public void logoutFromToolbarAndDrawerKeepsTheUserForPinLogin() {
        loggedIn();
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.dash_tool_logout);
        // Logout keeps the user in tempUserName for PIN login while clearing USERNAME.
        assertEquals(USER, pref(constant.tempUserName));
        assertNull(pref(constant.USERNAME));
        next(dashboard, LoginActivity.class);
        assertTrue(dashboard.isFinishing());

        loggedIn();
        dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        // Cleared first so the assertion below proves the drawer logout writes it, not the earlier
        // toolbar logout.
        setPref(constant.tempUserName, null);
        dashboard.onNavigationItemSelected(((NavigationView) dashboard.findViewById(R.id.dash_nav)).getMenu().findItem(R.id.nav_logout));
        assertEquals(USER, pref(constant.tempUserName));
        next(dashboard, LoginActivity.class);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void createPinThenPinLogin() {
        loggedIn();
        setPref(constant.tempUserName, USER);
        LoginActivity login = loginScreen();
        click(login, R.id.create_pin_txt);
        // Creating a PIN takes the account password plus the new PIN, 1234, typed in
        // create_pin_otp; on success the PIN login layout is shown.
        type(login, R.id.pin_password_text, PASSWORD);
        type(login, R.id.create_pin_otp, "1234");
        click(login, R.id.create_pin_btn);
        waitFor(() -> login.findViewById(R.id.pin_login_constraint).getVisibility() == View.VISIBLE);
        assertEquals("1234", server.user(USER).mobilePin);

        type(login, R.id.login_pin_otp, "1234");
        click(login, R.id.login_pin_btn);
        next(login, UserDashBoardActivity.class);
    }

    @Test
    public void theLoginScreenShowsEachFailureAndIsNotLeftBlocked() {
        server.failWith = 500;
        LoginActivity login = passwordLogin(USER, PASSWORD);
        waitForToast("HTTP 500 Internal Server Error");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // forgot_btn puts the form in forgot-username mode, where username_text11 takes a customer
        // id.
        click(login, R.id.forgot_btn);
        type(login, R.id.username_text11, "1001");
        click(login, R.id.login_pass_btn);
        waitForToast("Connection Failure");
        click(login, R.id.textViewLogin);
        // In forgot-password mode the password field takes the customer id, 1001, instead of a
        // password.
        click(login, R.id.forgot_pass_btn);
        type(login, R.id.username_text11, USER);
        type(login, R.id.password_text11, "1001");
        click(login, R.id.login_pass_btn);
        waitForToast("HTTP 500 Internal Server Error");

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the click is refused at once with the internet message and no
        // dialog; the previous network is restored afterwards so later requests can be sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(login, R.id.textViewLogin);
        type(login, R.id.username_text11, USER);
        type(login, R.id.password_text11, PASSWORD);
        click(login, R.id.login_pass_btn);
        assertEquals(context().getString(R.string.please_check_internet), toast());
        assertFalse(progress.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        setPref(constant.tempUserName, USER);
        click(login, R.id.create_pin_txt);
        type(login, R.id.pin_password_text, PASSWORD);
        type(login, R.id.create_pin_otp, "1234");
        click(login, R.id.create_pin_btn);
        waitForToast("HTTP 500 Internal Server Error");
        // With the server stopped the request cannot connect at all, and the same dialog must
        // still close.
        server.stop();
        click(login, R.id.create_pin_btn);
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void pinLoginNeedsAnEarlierPasswordLogin() {
        LoginActivity login = loginScreen();
        // No tempUserName is stored, so PIN login asks for a username-and-password login first.
        click(login, R.id.pin_btn);
        type(login, R.id.login_pin_otp, "1234");
        click(login, R.id.login_pin_btn);
        assertEquals(context().getString(R.string.first_log_user_pass), toast());
    }

    @Test
    public void forgotUserNameSendsItToTheCustomer() {
        LoginActivity login = loginScreen();
        click(login, R.id.forgot_btn);
        type(login, R.id.username_text11, "1001");
        click(login, R.id.login_pass_btn);
        waitForToast("Your user name has been sent to your registered mobile number");
        // The last SMS the server recorded carries the user name for customer 1001.
        assertEquals("SMS to 9876543210: Your user name is ravikumar", server.sentSms.get(server.sentSms.size() - 1));
    }

    @Test
    public void forgotPasswordResetsItAfterTheOtp() {
        LoginActivity login = loginScreen();
        click(login, R.id.forgot_pass_btn);
        type(login, R.id.username_text11, USER);
        type(login, R.id.password_text11, "1001");
        click(login, R.id.login_pass_btn);
        OtpActivity otp = next(login, OtpActivity.class);
        type(otp, R.id.otp_view, server.lastOtp());
        ForgotPasswordActivity reset = next(otp, ForgotPasswordActivity.class);
        type(reset, R.id.username_text_forgot_pass, USER);
        type(reset, R.id.password_text_forgot_pass, "new@pass12");
        // The confirmation differs, so the reset is refused before any request and the toast is
        // read at once.
        type(reset, R.id.conf_password_text_forgot_pass, "new@pass21");
        click(reset, R.id.forgot_pass_btn);
        assertEquals("Password Doesn't Matches", toast());
        type(reset, R.id.conf_password_text_forgot_pass, "new@pass12");
        server.failWith = 500;
        click(reset, R.id.forgot_pass_btn);
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        click(reset, R.id.forgot_pass_btn);
        next(reset, LoginActivity.class);

        // With the device trusted, the old password is now refused while the new one opens the
        // dashboard directly.
        server.user(USER).devices.add(pref(constant.deviceToken));
        passwordLogin(USER, PASSWORD);
        waitForToast("Invalid user name or password");
        next(passwordLogin(USER, "new@pass12"), UserDashBoardActivity.class);
    }
}
