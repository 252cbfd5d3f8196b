/*
 * Tests registration from the login screen's register tab. The server checks a customer id and
 * account number pair, an OTP is verified, and a new user name and password are created and then
 * used to log in. Failures checked are a mismatched pair, forced 500 replies and a wrong OTP.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Activitys.UsernamePasswordCreate.CreateUserPassActivity;
import com.example.chand.bankproject.Constant.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegistrationTest extends BankAppTest {

    /**
     * Text typed before switching tabs must be cleared, and the register layout shown, before the
     * pair is entered and submitted.
     */
    private static LoginActivity registerForm(String customerId, String accountNo) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username_text11, "typed before");
        click(login, R.id.register_tab);
        assertEquals("", ((EditText) login.findViewById(R.id.username_text11)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_lay).getVisibility());
        type(login, R.id.register_customer_id, customerId);
        type(login, R.id.register_account_no, accountNo);
        click(login, R.id.register_btn);
        return login;
    }

    @Test
    public void aCustomerRegistersByOtpAndTheNewUserLogsIn() {
        OtpActivity otp = next(registerForm("1002", "100200001"), OtpActivity.class);
        assertEquals(constant.registerRqst, otp.getIntent().getStringExtra(constant.requestType));
        // The OTP may not exist yet when the screen opens, so the test waits for the server to
        // hold one before typing it.
        waitFor(() -> server.lastOtp() != null);
        type(otp, R.id.otp_view, server.lastOtp());
        CreateUserPassActivity create = next(otp, CreateUserPassActivity.class);
        type(create, R.id.create_username, "meenashah");
        type(create, R.id.create_password, "meena@123");
        type(create, R.id.create_conf_password, "meena@123");
        server.failWith = 500;
        click(create, R.id.create_user_btn);
        waitForToast("Connection Failure");
        server.failWith = 0;
        click(create, R.id.create_user_btn);
        LoginActivity login = next(create, LoginActivity.class);
        assertNotNull(server.user("meenashah"));

        type(login, R.id.username_text11, "meenashah");
        type(login, R.id.password_text11, "meena@123");
        click(login, R.id.login_pass_btn);
        // The new user's device is unknown, so login goes through the OTP screen rather than the
        // dashboard.
        next(login, OtpActivity.class);
    }

    @Test
    public void aWrongPairOrOtpStopsTheRegistration() {
        // Account 100100001 is not paired with customer 1002, so the pair is refused and nothing
        // starts.
        LoginActivity login = registerForm("1002", "100100001");
        waitForToast("Customer ID and account number do not match");
        assertNull(shadowOf(login).getNextStartedActivity());
        server.failWith = 500;
        // A forced 500 on the pair check shows Connection Failure.
        registerForm("1002", "100200001");
        waitForToast("Connection Failure");
        server.failWith = 0;

        OtpActivity otp = next(registerForm("1002", "100200001"), OtpActivity.class);
        waitFor(() -> server.lastOtp() != null);
        server.failWith = 500;
        type(otp, R.id.otp_view, server.lastOtp());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.failWith = 0;
        // Picks a six-digit code that always differs from the real OTP, so verification fails, its
        // dialog closes and no activity starts.
        type(otp, R.id.otp_view, server.lastOtp().equals("000000") ? "111111" : "000000");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
