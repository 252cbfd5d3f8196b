/*
 * Drives the stop-cheque and cheque-book request screens against the test server. Each test first
 * checks that incomplete input is refused locally and nothing is stored. A forced 500 must then
 * show "Connection Failure", and a normal reply must show the confirmation toast while the server
 * records the submitted fields. Spinners are set through choose, and each screen is opened after
 * dashboard().
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;

import com.example.chand.bankproject.Activitys.CheqBookRequestActivity;
import com.example.chand.bankproject.Activitys.StopChequeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChequeTest extends BankAppTest {

    /**
     * Waits until the adapter exists and holds more than position items, so setSelection never
     * targets a position the list has not reached yet. Idling the main looper then lets the posted
     * selection callback run before the next step reads the choice.
     */
    private static void choose(Activity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chequeNumbers(StopChequeActivity stop, String start, String end) {
        ((TextInputLayout) stop.findViewById(R.id.strt_chq_num_txt)).getEditText().setText(start);
        ((TextInputLayout) stop.findViewById(R.id.end_chq_num_txt)).getEditText().setText(end);
    }

    @Test
    public void stopChequeStoresAValidRange() {
        dashboard();
        StopChequeActivity stop = Robolectric.buildActivity(StopChequeActivity.class).setup().get();
        choose(stop, R.id.account_spinner, 2);
        choose(stop, R.id.reason_spinner, 2);
        click(stop, R.id.stp_pay_date);
        pickDate(2026, 12, 20);
        // The start number has five digits and the end has six, so the submit is refused with the
        // fill-properly message and no stop payment reaches the server; the six-digit start below
        // is accepted.
        chequeNumbers(stop, "12345", "123460");
        click(stop, R.id.stop_pay_sub);
        assertEquals(context().getString(R.string.please_fill_proper), toast());
        assertTrue(server.stopPayments().isEmpty());

        chequeNumbers(stop, "123456", "123460");
        server.failWith = 500;
        click(stop, R.id.stop_pay_sub);
        waitForToast("Connection Failure");
        server.failWith = 0;
        click(stop, R.id.stop_pay_sub);
        waitForToast("Payment stopped for cheques 123456 to 123460");
        // Account position 2 is stored as 100100002 of type CA, and the date picked as (2026, 12,
        // 20) is sent as 20/12/2026.
        assertEquals("100100002", server.stopPayments().get(0).get("accountNo").getAsString());
        assertEquals("Cheque stolen", server.stopPayments().get(0).get("stopReason").getAsString());
        assertEquals("CA", server.stopPayments().get(0).get("acType").getAsString());
        assertEquals("20/12/2026", server.stopPayments().get(0).get("requestDate").getAsString());
    }

    @Test
    public void chequeBookRequestNeedsEveryChoice() {
        dashboard();
        CheqBookRequestActivity request = Robolectric.buildActivity(CheqBookRequestActivity.class).setup().get();
        choose(request, R.id.account_spinner, 1);
        choose(request, R.id.books_spinner, 2);
        // No leaves choice or date is set yet, so the request is refused at once without waiting.
        click(request, R.id.cheq_book_sub);
        assertEquals(context().getString(R.string.please_fill_proper), toast());

        choose(request, R.id.leaves_spinner, 1);
        click(request, R.id.cheq_book_date);
        pickDate(2026, 12, 18);
        server.failWith = 500;
        click(request, R.id.cheq_book_sub);
        waitForToast("Connection Failure");
        server.failWith = 0;
        click(request, R.id.cheq_book_sub);
        // Books position 2 and leaves position 1 come back as 2 books of 25 leaves, and account
        // position 1 is stored as 100100001.
        waitForToast("Cheque book request placed: 2 book(s) of 25 leaves");
        assertEquals("100100001", server.chequeBookRequests().get(0).get("accountNo").getAsString());
    }
}
