/*
 * Checks positive pay, with a forced 500 before each normal reply: creating an instrument on the
 * request screen, and viewing and cancelling one from the status list. The server starts with one
 * instrument, cheque 000101, which the status list shows and which the new request is stored
 * after.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.NewPostivePayRequestActivity;
import com.example.chand.bankproject.Activitys.PostitivePayStatusActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PositivePayTest extends BankAppTest {

    @Test
    public void aNewInstrumentIsStoredAsEntered() {
        dashboard();
        NewPostivePayRequestActivity request = Robolectric.buildActivity(NewPostivePayRequestActivity.class).setup().get();
        // An untouched form is refused at once with the fill-properly message.
        click(request, R.id.submit);
        assertEquals(context().getString(R.string.please_fill_proper), toast());

        ((Spinner) request.findViewById(R.id.account_spinner)).setSelection(1);
        type(request, R.id.cheque_no, "000102");
        click(request, R.id.cheque_date);
        pickDate(2026, 12, 16);
        type(request, R.id.amount, "7500");
        type(request, R.id.payee_name, "Anil Mehta");
        server.failWith = 500;
        click(request, R.id.submit);
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        click(request, R.id.submit);
        waitForToast("Instrument saved with status Entered");
        // Index 1 because the server already holds one instrument, cheque 000101, ahead of this
        // one.
        JsonObject instrument = server.positivePay().get(1);
        assertEquals("100100001", instrument.get("accountNo").getAsString());
        assertEquals("16/12/2026", instrument.get("chequeDate").getAsString());
        assertEquals("E", instrument.get("status").getAsString());
    }

    @Test
    public void theStatusListOpensAnInstrumentAndCancelsIt() {
        loggedIn();
        PostitivePayStatusActivity status = Robolectric.buildActivity(PostitivePayStatusActivity.class).setup().get();
        RecyclerView list = status.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // before getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Cheque No : 000101", ((TextView) list.getChildAt(0).findViewById(R.id.cell_cheque_no)).getText().toString());

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Verified", ((TextView) dialog.findViewById(R.id.status)).getText().toString());
        server.failWith = 500;
        dialog.findViewById(R.id.btn_cacel).performClick();
        waitForToast("HTTP 500 Internal Server Error");
        server.failWith = 0;
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cacel).performClick();
        waitForToast("Instrument cancelled");
        // The row updates asynchronously after the cancel, so each poll lays the list out again
        // and re-reads the status cell.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return ((TextView) list.getChildAt(0).findViewById(R.id.cell_status)).getText().toString().equals("Status : C");
        });

        list.getChildAt(0).performClick();
        // Idling the main looper lets the dialog for the cancelled instrument be shown before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertEquals("Cancel", ((TextView) cancelled.findViewById(R.id.status)).getText().toString());
        // A cancelled instrument shows status Cancel and hides its cancel button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.btn_cacel).getVisibility());
    }
}
