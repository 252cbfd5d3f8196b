/*
 * Collects a cheque-book request and posts it to the server through Retrofit. init finds the
 * views, fills the account spinner from DashboardBean, and asks DashboardBean to fill the books
 * and leaves spinners for the stored user name and device token. The date picker writes its choice
 * into datePick. onClick checks that every spinner has left its prompt and that a date was picked.
 * Only then does postChequeBookRequest send the request asynchronously and show the server's
 * result text in a toast.
 */
package com.example.chand.bankproject.Activitys;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.CheckBookRequestTask;
import com.example.chand.bankproject.Network.Model.CheckBookRequestResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Form for a cheque-book request: an account, the number of books and of leaves, and a date. The
 * spinners start on their prompts, which count as nothing chosen.
 */
public class CheqBookRequestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These prompt texts are passed to DashboardBean with each list, and isChosen compares the
     * selection against them, so the text here and the text given to DashboardBean must stay the
     * same.
     */
    private static final String ACCOUNT_PROMPT = "Select Account Number";
    private static final String BOOKS_PROMPT = "Select Number of Books";
    private static final String LEAVES_PROMPT = "Select Number of Leaves";
    private Spinner accSpinner, booksSpinner, leavesSpinner;
    private Button dateBtn, subBtn;
    private Toolbar toolbar;
    private DatePickerDialog datePicker;
    /**
     * The user name and token are read from shared preferences once in init and reused for the
     * master-list lookups and the request. datePick stays empty until the user picks a date, and
     * submission is refused while it is empty.
     */
    private String deviceToken = "", username = "", datePick = "";
    private ProgressDialog progressDialog;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheq_book_request);
        // init assigns toolbar, so it must run before setSupportActionBar, and it needs
        // setContentView first for its view lookups.
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    public void init() {
        username = Configration.getSharedPreference(this, constant.userName);
        deviceToken = Configration.getSharedPreference(this, constant.deviceToken);
        apiService = APICALL.getApiInstance(getApplicationContext());
        toolbar = findViewById(R.id.cheq_book_toolbar);
        accSpinner = findViewById(R.id.account_spinner);
        booksSpinner = findViewById(R.id.books_spinner);
        leavesSpinner = findViewById(R.id.leaves_spinner);
        dateBtn = findViewById(R.id.cheq_book_date);
        subBtn = findViewById(R.id.cheq_book_sub);
        progressDialog = new ProgressDialog(this);
        dateBtn.setOnClickListener(this);
        subBtn.setOnClickListener(this);

        accSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DashboardBean.getAccountsList(ACCOUNT_PROMPT)));
        DashboardBean.getMasterList(getApplicationContext(), username, constant.NoOfCheckBook, deviceToken, BOOKS_PROMPT, booksSpinner);
        DashboardBean.getMasterList(getApplicationContext(), username, constant.NoOfLeaves, deviceToken, LEAVES_PROMPT, leavesSpinner);

        Calendar date = Calendar.getInstance();
        // The dialog opens on today's date, taken from the device clock when the screen is
        // created.
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added. The text is day/month/year
                // without zero padding; for example, day 7 with month index 8 gives "7/9/"
                // followed by the year.
                datePick = dayOfMonth + "/" + (month + 1) + "/" + year;
                dateBtn.setText(datePick);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        // This runs for every click, so the keyboard is closed before either the picker or the
        // validation toast appears.
        DashboardBean.hideKeyboard(this);
        if (v == dateBtn) {
            datePicker.show();
        } else if (v == subBtn) {
            // The three selections are sent as their display text. isChosen also rejects a spinner
            // with no selection, so getSelectedItem().toString() is only reached when there is an
            // item.
            if (isChosen(accSpinner, ACCOUNT_PROMPT) && isChosen(booksSpinner, BOOKS_PROMPT) && isChosen(leavesSpinner, LEAVES_PROMPT) && !datePick.equals("")) {
                postChequeBookRequest(accSpinner.getSelectedItem().toString(), booksSpinner.getSelectedItem().toString(), leavesSpinner.getSelectedItem().toString());
            } else {
                Toast.makeText(this, getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * False while the spinner still shows its prompt, or has no items because its list has not come.
     */
    private static boolean isChosen(Spinner spinner, String prompt) {
        Object item = spinner.getSelectedItem();
        return item != null && !item.equals(prompt);
    }

    public void postChequeBookRequest(String accNo, String books, String leaves) {
        // With no connection nothing is sent and the dialog is never shown.
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            // The dialog can't be cancelled, so the user can't submit again until a callback
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The date is sent exactly as it was formatted in the picker callback.
            CheckBookRequestTask task = new CheckBookRequestTask(accNo, username, books, leaves, datePick, deviceToken);
            Call<CheckBookRequestResult> call = apiService.getCheckbookRequestResult(task);
            call.enqueue(new Callback<CheckBookRequestResult>() {
                @Override
                public void onResponse(Call<CheckBookRequestResult> call, Response<CheckBookRequestResult> response) {
                    // A response with no body, such as an HTTP error status, is routed to
                    // onFailure. That dismisses the dialog and shows the failure toast instead of
                    // calling getResult on null.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressDialog.dismiss();
                    Toast.makeText(CheqBookRequestActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<CheckBookRequestResult> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(CheqBookRequestActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen, and the toolbar home item opens the dashboard on top of
        // it. Either way the return value comes from the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.toolbar_home:
                startActivity(new Intent(this, UserDashBoardActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
