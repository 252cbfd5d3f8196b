/*
 * Tests the beneficiary flows against BankServer. They cover listing customer 1001's
 * beneficiaries, adding one past the IFSC and confirm-account checks, editing and removing one
 * (including a failed update), and an IMPS transfer that moves money only after the right OTP.
 * list prepares a logged-in user with a saved customer id and waits for a given row count; edit
 * opens the first row's edit action. Each test checks both what the screen shows and what the
 * server holds afterward.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.AddBeneficiaryActivity;
import com.example.chand.bankproject.Activitys.BeneficiaryListActivity;
import com.example.chand.bankproject.Activitys.IMPSActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Activitys.TransactionResponseActivity;
import com.example.chand.bankproject.Constant.constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import bankserver.BankServer;

public class BeneficiaryTest extends BankAppTest {

    /** The list once its rows are laid out, for a customer whose id the dashboard saved. */
    private BeneficiaryListActivity list(int rows) {
        loggedIn();
        // Writes the id the dashboard would save, in the "myui" file rather than the app's main
        // preferences, so the list asks for customer 1001.
        context().getSharedPreferences("myui", 0).edit().putString("idd", "1001").apply();
        BeneficiaryListActivity list = Robolectric.buildActivity(BeneficiaryListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // The null check is needed because the adapter may not be set yet when polling starts.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rows);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return list;
    }

    private static AddBeneficiaryActivity edit(BeneficiaryListActivity list) {
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.bene_row_edit).performClick();
        return next(list, AddBeneficiaryActivity.class);
    }

    private static void fill(AddBeneficiaryActivity form, String account, String confirm, String ifsc, String name, String phone) {
        // Every field is typed each time, so a second fill replaces all five values.
        type(form, R.id.accNumber, account);
        type(form, R.id.confirmAccount, confirm);
        type(form, R.id.ifsc, ifsc);
        type(form, R.id.name, name);
        type(form, R.id.phone, phone);
    }

    @Test
    public void theListShowsTheBeneficiariesAndAddsAChecked() {
        BeneficiaryListActivity list = list(1);
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // The seed gives customer 1001 one beneficiary, shown in the first row.
        assertEquals("Meena Shah", ((TextView) recycler.getChildAt(0).findViewById(R.id.bene_row_name)).getText().toString());

        click(list, R.id.add);
        AddBeneficiaryActivity form = next(list, AddBeneficiaryActivity.class);
        fill(form, "200300400", "200300400", "EXMP1000101", "Arun Das", "9812345678");
        click(form, R.id.add);
        // The form rejects this IFSC with an error on the field, so the account mismatch is not
        // reached yet.
        assertEquals("Invalid IFSC", ((EditText) form.findViewById(R.id.ifsc)).getError().toString());
        // Now the IFSC passes but 200300401 does not match 200300400, so the form shows a toast
        // and starts no screen.
        fill(form, "200300400", "200300401", "OTHR0000202", "Arun Das", "9812345678");
        click(form, R.id.add);
        assertEquals("Account no. and Confirm Account No. should be same !", toast());
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.confirmAccount, "200300400");
        click(form, R.id.add);
        next(form, BeneficiaryListActivity.class);
        assertEquals(2, server.beneficiaries("1001").size());
        // The new beneficiary is stored after the seeded one, so it sits at index 1.
        assertEquals("Arun Das", server.beneficiaries("1001").get(1).get("beneficaryName").getAsString());
    }

    @Test
    public void theEditActionUpdatesAndRemoves() {
        AddBeneficiaryActivity form = edit(list(1));
        assertEquals("Update Details", ((TextView) form.findViewById(R.id.add)).getText().toString());
        type(form, R.id.name, "Meena R Shah");
        click(form, R.id.add);
        next(form, BeneficiaryListActivity.class);
        assertEquals("Meena R Shah", server.beneficiaries("1001").get(0).get("beneficaryName").getAsString());

        form = edit(list(1));
        // While failWith is 500 the server fails each request, so the update shows Connection
        // Failure and the first remove only closes its dialog.
        server.failWith = 500;
        click(form, R.id.add);
        waitForToast("Connection Failure");
        click(form, R.id.remove);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.failWith = 0;
        click(form, R.id.remove);
        // With the server answering again the removal succeeds and the list reopens, leaving
        // customer 1001 with none.
        next(form, BeneficiaryListActivity.class);
        assertTrue(server.beneficiaries("1001").isEmpty());
    }

    @Test
    public void impsToARowMovesTheMoneyOnlyWithTheRightOtp() {
        BeneficiaryListActivity list = list(1);
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        IMPSActivity imps = next(list, IMPSActivity.class);
        // The tapped row's credit account reaches the IMPS screen in the "acc" extra.
        assertEquals("100200001", imps.getIntent().getStringExtra("acc"));
        Spinner from = imps.findViewById(R.id.activeAccounts);
        waitFor(() -> from.getAdapter().getCount() == 2);
        type(imps, R.id.t7, "Rent");
        click(imps, R.id.proceedNext);
        // With only the remark typed, the screen refuses and shows a toast.
        assertEquals("Please fill all the fields!", toast());
        type(imps, R.id.t6, "1500");
        server.failWith = 500;
        click(imps, R.id.proceedNext);
        // The HTTP error text itself becomes the toast.
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        click(imps, R.id.proceedNext);
        OtpActivity otp = next(imps, OtpActivity.class);
        assertEquals(constant.transactionRqst, otp.getIntent().getStringExtra(constant.requestType));
        waitFor(() -> server.lastOtp() != null);

        // Types a code sure to differ from the one sent: 111111 when it was 000000, otherwise
        // 000000.
        type(otp, R.id.otp_view, server.lastOtp().equals("000000") ? "111111" : "000000");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The wrong code leaves the source account at its 25000.00.
        assertEquals(new BigDecimal("25000.00"), server.account("100100001").balance);
        server.failWith = 500;
        // Even the right code moves nothing while the server fails.
        type(otp, R.id.otp_view, server.lastOtp());
        waitFor(() -> !progress.isShowing());
        server.failWith = 0;

        // Resend makes the server issue a new code, so lastOtp is read again after the progress
        // dialog closes.
        click(otp, R.id.resend_otp);
        waitFor(() -> !progress.isShowing());
        type(otp, R.id.otp_view, server.lastOtp());
        TransactionResponseActivity done = next(otp, TransactionResponseActivity.class);
        assertEquals("Rs1500", ((TextView) done.findViewById(R.id.amount)).getText().toString());
        // Exactly 1500 moved: 25000.00 to 23500.00 on the source, and 12000.00 to 13500.00 on the
        // beneficiary's account.
        assertEquals(new BigDecimal("23500.00"), server.account("100100001").balance);
        assertEquals(new BigDecimal("13500.00"), server.account("100200001").balance);
        BankServer.Txn last = server.account("100100001").transactions.get(4);
        // The narration joins "IMPS to", the payee name and the remark.
        assertEquals("IMPS to Meena Shah Rent", last.narration);
    }

    @Test
    public void serverErrorsAndMissingAccountsAreShownNotSent() {
        loggedIn();
        // With every request failing, the list shows Connection Failure and the IMPS screen shows
        // its own error. Proceeding is then refused even with the amount and remark typed.
        server.failWith = 500;
        Robolectric.buildActivity(BeneficiaryListActivity.class).setup();
        waitForToast("Connection Failure");
        IMPSActivity imps = Robolectric.buildActivity(IMPSActivity.class).setup().get();
        waitForToast("Error Has Been Occured");
        type(imps, R.id.t6, "1500");
        type(imps, R.id.t7, "Rent");
        click(imps, R.id.proceedNext);
        assertEquals("Please fill all the fields!", toast());
    }
}
