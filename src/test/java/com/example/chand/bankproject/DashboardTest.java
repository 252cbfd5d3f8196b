/*
 * Exercises the dashboard: its account list and totals, each drawer entry's target screen,
 * statements opened from an account row, and the change-password and change-PIN flows, each with a
 * forced 500 before a normal reply. Drawer entries are triggered by passing the menu item straight
 * to onNavigationItemSelected rather than opening the drawer. Started activities are read from the
 * Robolectric shadow queue, so each check sees the intent from the action just before it.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.BeneficiaryListActivity;
import com.example.chand.bankproject.Activitys.CheqBookRequestActivity;
import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Activitys.DetailedStatement.DetailStatementAcitvity;
import com.example.chand.bankproject.Activitys.ForgotPass.ForgotPasswordActivity;
import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.NewPostivePayRequestActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Activitys.PinChangeActivity;
import com.example.chand.bankproject.Activitys.PostitivePayStatusActivity;
import com.example.chand.bankproject.Activitys.StatementOptions;
import com.example.chand.bankproject.Activitys.StopChequeActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Constant.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends BankAppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks the item up in the dash_nav menu, so an id missing from that menu would pass null to
     * the handler.
     */
    private static void select(UserDashBoardActivity dashboard, int item) {
        NavigationView navigation = dashboard.findViewById(R.id.dash_nav);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(item));
    }

    @Test
    public void listsTheAccountsAndOpensEveryDrawerScreen() {
        UserDashBoardActivity dashboard = dashboard();
        RecyclerView accounts = dashboard.findViewById(R.id.accounts_list);
        // Row 1 holds the second account, 100100002; balances are shown as "Rs. " plus two
        // decimals.
        View row = accounts.getChildAt(1);
        assertEquals("100100002", ((TextView) row.findViewById(R.id.acc_row_number)).getText().toString());
        assertEquals("CA", ((TextView) row.findViewById(R.id.acc_row_type)).getText().toString());
        assertEquals("Rs. 5000.00", ((TextView) row.findViewById(R.id.acc_row_amount)).getText().toString());
        assertEquals("Rs. 25000.00", text(dashboard, R.id.dash_board_total_amt));
        assertEquals("Main Branch", text(dashboard, R.id.dash_branch_name_text));
        assertEquals("Customer ID : 1001", text(dashboard, R.id.header_account_holder_addr));
        // The customer id shown in the header is also saved under key idd in the myui preferences.
        assertEquals("1001", dashboard.getSharedPreferences("myui", 0).getString("idd", null));

        int[] items = {R.id.nav_beneficiary, R.id.nav_stop_pay, R.id.nav_chq_book, R.id.positive_pay, R.id.positive_pay_status, R.id.nav_chng_pin};
        Class<?>[] screens = {BeneficiaryListActivity.class, StopChequeActivity.class, CheqBookRequestActivity.class,
                NewPostivePayRequestActivity.class, PostitivePayStatusActivity.class, PinChangeActivity.class};
        // items and screens are parallel by index, and getNextStartedActivity removes the intent
        // it returns, so each pass checks only the screen started by that selection.
        for (int i = 0; i < items.length; i++) {
            select(dashboard, items[i]);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAccountRowGivesItsDetailedAndMiniStatements() {
        UserDashBoardActivity dashboard = dashboard();
        ((RecyclerView) dashboard.findViewById(R.id.accounts_list)).getChildAt(0).performClick();
        StatementOptions options = next(dashboard, StatementOptions.class);

        click(options, R.id.detail_btn);
        // The two picked dates are the start and end of the period, 5 to 30 November 2026, which
        // yields two entries.
        pickDate(2026, 11, 5);
        pickDate(2026, 11, 30);
        DetailStatementAcitvity detail = next(options, DetailStatementAcitvity.class);
        assertEquals("100100001", text(detail, R.id.detail_acc_num));
        RecyclerView entries = detail.findViewById(R.id.detail_statement_list);
        waitFor(() -> entries.getAdapter().getItemCount() == 2);

        // The mini statement list sits on the options screen itself rather than a new activity,
        // and fills asynchronously with four entries.
        click(options, R.id.mini_btn);
        RecyclerView mini = options.findViewById(R.id.mini_stat_list);
        waitFor(() -> mini.getAdapter().getItemCount() == 4);

        click(options, R.id.detail_btn);
        // A January 2026 range with no entries still opens the detail screen, which then reports
        // the empty period in a toast.
        pickDate(2026, 1, 1);
        pickDate(2026, 1, 31);
        next(options, DetailStatementAcitvity.class);
        waitForToast("No transactions in this period");
    }

    @Test
    public void changePasswordFromTheDrawerGoesThroughTheOtp() {
        UserDashBoardActivity dashboard = dashboard();
        server.failWith = 500;
        select(dashboard, R.id.nav_chng_pass);
        waitForToast("Connection Failure");
        // The progress dialog must be dismissed after the failed request, not left blocking the
        // drawer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.failWith = 0;
        select(dashboard, R.id.nav_chng_pass);
        OtpActivity otp = next(dashboard, OtpActivity.class);
        // Change password reuses the forgot-password OTP request type, and the reset screen
        // receives the logged-in user name.
        assertEquals(constant.forgotRqst, otp.getIntent().getStringExtra(constant.requestType));
        type(otp, R.id.otp_view, server.lastOtp());
        ForgotPasswordActivity reset = next(otp, ForgotPasswordActivity.class);
        assertEquals(USER, reset.getIntent().getStringExtra(constant.userName));
        type(reset, R.id.username_text_forgot_pass, USER);
        type(reset, R.id.password_text_forgot_pass, "new@pass12");
        type(reset, R.id.conf_password_text_forgot_pass, "new@pass12");
        click(reset, R.id.forgot_pass_btn);
        next(reset, LoginActivity.class);
        assertEquals("new@pass12", server.user(USER).password);
    }

    @Test
    public void changePasswordBeforeTheAccountsHaveLoadedOpensNothing() {
        loggedIn();
        // Clearing the loaded accounts and failing the dashboard's own load leaves no account, so
        // change password must stop with a toast and start nothing.
        DashboardBean.Activeaccountslist.clear();
        server.failWith = 500;
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        waitForToast("Error Has Been Occured");
        select(dashboard, R.id.nav_chng_pass);
        assertEquals("No account loaded", toast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void changePinAfterPasswordAndOtp() {
        loggedIn();
        PinChangeActivity pin = Robolectric.buildActivity(PinChangeActivity.class).setup().get();
        server.failWith = 500;
        type(pin, R.id.changePinPassword, PASSWORD);
        click(pin, R.id.validate_pin);
        // The password check on this screen reports the HTTP status line rather than Connection
        // Failure.
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        type(pin, R.id.changePinPassword, "wrong pass");
        click(pin, R.id.validate_pin);
        waitForToast("Invalid password");

        type(pin, R.id.changePinPassword, PASSWORD);
        click(pin, R.id.validate_pin);
        waitFor(() -> pin.findViewById(R.id.pin_view).getVisibility() == View.VISIBLE);
        // A three-digit pin is rejected with the 4-digit and 6-digit message, read at once without
        // waiting.
        type(pin, R.id.pin_view, "432");
        type(pin, R.id.update_pin_otp_view, server.lastOtp());
        click(pin, R.id.validate_pin);
        assertEquals("Please Input 4 digit pin && 6 digit otp", toast());

        type(pin, R.id.pin_view, "4321");
        server.failWith = 500;
        click(pin, R.id.validate_pin);
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        // The retry reuses the pin and OTP already typed; success returns to the dashboard and
        // stores 4321 as the user's mobile pin.
        click(pin, R.id.validate_pin);
        next(pin, UserDashBoardActivity.class);
        assertEquals("4321", server.user(USER).mobilePin);
    }
}
