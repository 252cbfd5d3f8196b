/*
 * Robolectric unit tests of the app's input rules, each checked with no screen running. The field
 * validators run on bare EditText objects, the beneficiary checks are static calls, and the
 * positive-pay labels come from an activity that is built but never started. The OTP widget is
 * inflated from its layout alone. The account spinner data is built from static DashboardBean
 * lists that every test in this JVM shares.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.EditText;

import com.example.chand.bankproject.Activitys.AddBeneficiaryActivity;
import com.example.chand.bankproject.Activitys.PostitivePayStatusActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.OtpText.OtpView;
import com.example.chand.bankproject.Validation.validation;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds the field on the Robolectric application context, so validators can read its text and
     * set an error on it without any activity.
     */
    private static EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void fieldChecksMarkTheFieldThatFails() {
        // Three spaces count as no text, and the failing check must also leave an error on that
        // field.
        EditText blank = field("   ");
        assertFalse(validation.hasText(blank));
        assertNotNull(blank.getError());
        assertTrue(validation.hasText(field("x")));
        // A 7-character password fails, 8 characters pass and 31 fail.
        assertFalse(validation.passwordValidate(field("seven77")));
        assertTrue(validation.passwordValidate(field("eight888")));
        assertFalse(validation.passwordValidate(field("x".repeat(31))));
    }

    @Test
    public void beneficiaryFormRules() {
        // The two codes differ only in their fifth character: 0 passes and 1 fails.
        assertTrue(AddBeneficiaryActivity.validateIFSCCode("ABCD0123456"));
        assertFalse(AddBeneficiaryActivity.validateIFSCCode("ABCD1123456"));
        // Ten digits starting with 9 pass; starting with 1, or having eleven digits, fails.
        assertTrue(AddBeneficiaryActivity.validatePhone("9876543210"));
        assertFalse(AddBeneficiaryActivity.validatePhone("1234567890"));
        assertFalse(AddBeneficiaryActivity.validatePhone("98765432101"));
        // A dot after a letter is allowed, but a leading dot, two dots in a row or an empty name
        // fail.
        assertTrue(AddBeneficiaryActivity.validateName("J. Smith"));
        assertFalse(AddBeneficiaryActivity.validateName(".J"));
        assertFalse(AddBeneficiaryActivity.validateName("J..S"));
        assertFalse(AddBeneficiaryActivity.validateName(""));
    }

    @Test
    public void positivePayStatusLabels() {
        // get() without setup() returns the activity without running onCreate, so checkstatus must
        // work without its views.
        PostitivePayStatusActivity activity = Robolectric.buildActivity(PostitivePayStatusActivity.class).get();
        // A lowercase "v" is accepted, and any code not listed, such as "7", gives "Invalid".
        assertEquals("Verified", activity.checkstatus("v"));
        assertEquals("Cancel", activity.checkstatus("C"));
        assertEquals("Invalid", activity.checkstatus("7"));
    }

    @Test
    public void theOtpViewReportsOnlyAWholeCodeAndBlanksClearIt() {
        // Inflated with a null parent, so only the layout's own attributes configure the widget.
        OtpView otpView = (OtpView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_otp, null).findViewById(R.id.otp_view);
        List<String> entered = new ArrayList<>();
        otpView.setListener(entered::add);
        // Five digits are not a whole code, so the listener must not fire.
        otpView.setOTP("12345");
        assertTrue(entered.isEmpty());
        otpView.setOTP("123456");
        assertEquals(Arrays.asList("123456"), entered);
        // Six spaces clear the field, and since the count stays at 1 they do not count as a code.
        otpView.setOTP("      ");
        assertEquals("", otpView.getOTP());
        assertEquals(1, entered.size());
    }

    @Test
    public void accountSpinnerStartsWithThePromptAndTypesFollowTheAccounts() {
        // The list is static and shared, so it is emptied first to keep data from other tests out.
        DashboardBean.Activeaccountslist.clear();
        // Gson reads this lenient JSON, with its unquoted names and single quotes, into the
        // account model.
        DashboardBean.Activeaccountslist.addAll(Arrays.asList(new Gson().fromJson(
                "[{accountNumber:'1',accountType:'SB'},{accountNumber:'2',accountType:'CA'}]", ActiveAccountsList.Account[].class)));
        // The prompt comes first, followed by the account numbers in their list order.
        assertEquals(Arrays.asList("Select", "1", "2"), DashboardBean.getAccountsList("Select"));
        // Checked after getAccountsList has run. AccountCode has no prompt entry, so spinner
        // position 2 (account "2") maps to index 1, which is "CA".
        assertEquals("CA", DashboardBean.AccountCode.get(2 - 1));
        assertEquals("", DashboardBean.validateJSON(null));
    }
}
