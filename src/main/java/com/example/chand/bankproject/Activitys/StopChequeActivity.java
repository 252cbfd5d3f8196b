/*
 * Collects and sends a stop-cheque request. Its inputs are an account, a stop reason, a date, a
 * single or multiple series and start and end cheque numbers. setValues seeds the account, reason
 * and series fields with default strings, and the spinner and radio listeners overwrite them.
 * onClick treats a value still equal to its prompt text as no selection. Once the fields pass
 * validation, postStopRequest sends them through Retrofit behind a non-cancelable progress dialog.
 * Account names and codes come from DashboardBean, and reasons are loaded into their spinner by
 * DashboardBean.getMasterList.
 */
package com.example.chand.bankproject.Activitys;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.StopPayRequestTasks;
import com.example.chand.bankproject.Network.Model.StopPaymentResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class StopChequeActivity extends AppCompatActivity implements View.OnClickListener {
    private Spinner accSpinner, reasSpinner;
    private Button dateBtn, subBtn;
    private Toolbar toolbar;
    private ArrayList<String> accounts = new ArrayList<>();
    private RadioButton singleTyp;
    private RadioButton multTyp;
    private RadioGroup radioGroup;
    private DatePickerDialog datePicker;
    private Calendar date;
    /**
     * reason and accNo start as prompt strings, and datePick as an empty string, meaning nothing
     * is chosen. datePick and reqstDate always receive the same picked date.
     */
    private String deviceToken = "", username = "", datePick, startCheq, endCheq, accNo, reqstDate, reason, acTyp, cheqSeries;
    /**
     * Today's date, used as the date picker's starting date.
     */
    private int cal_date, cal_month, cal_year;
    private ProgressDialog progressDialog;
    private ApiService apiService;
    private TextInputLayout startCheqNo, endCheqNo;
    private String tag = StopChequeActivity.class.getSimpleName();
    private CoordinatorLayout coordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_cheque);
        init();
        // toolbar is assigned inside init, so init must run before this line or the action bar
        // would be set from null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    public void init() {
        username = Configration.getSharedPreference(StopChequeActivity.this, constant.userName);
        deviceToken = Configration.getSharedPreference(StopChequeActivity.this, constant.deviceToken);
        datePick = "";
        date = Calendar.getInstance();
        cal_date = date.get(Calendar.DAY_OF_MONTH);
        cal_month = date.get(Calendar.MONTH);
        cal_year = date.get(Calendar.YEAR);
        apiService = APICALL.getApiInstance(getApplicationContext());
        accSpinner = findViewById(R.id.account_spinner);
        reasSpinner = findViewById(R.id.reason_spinner);
        dateBtn = findViewById(R.id.stp_pay_date);
        subBtn = findViewById(R.id.stop_pay_sub);
        startCheqNo = findViewById(R.id.strt_chq_num_txt);
        endCheqNo = findViewById(R.id.end_chq_num_txt);

        singleTyp = findViewById(R.id.single_type);
        multTyp = findViewById(R.id.multipl_type);
        coordinatorLayout = findViewById(R.id.stop_pay_coordinator);
        progressDialog = new ProgressDialog(StopChequeActivity.this);
        toolbar = findViewById(R.id.stop_pay_toolbar);
        dateBtn.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        // Runs last because it attaches adapters and listeners to the views found above.
        setValues();
    }

    public void setValues() {
        // The series starts as Multiple, so validation asks for both cheque numbers until the
        // Single radio is checked.
        cheqSeries = "Multiple";
        reason = "Select Stop Reason";
        accNo = "Select Account Number";
        startCheq = "";
        endCheq = "";
        reqstDate = "";
        // Index 0 of this list is the prompt, so real accounts start at position 1. That is why
        // the account-code list is read at position - 1.
        accounts = DashboardBean.getAccountsList("Select Account Number");
        accSpinner.setAdapter(new ArrayAdapter(StopChequeActivity.this, android.R.layout.simple_list_item_1, accounts));

        // Passes the same prompt text that reason starts as and that onClick treats as no reason
        // chosen.
        DashboardBean.getMasterList(getApplicationContext(), username, constant.StopReason, deviceToken, "Select Stop Reason", reasSpinner);

        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is shifted from zero-based, giving d/m/yyyy, the same format
                // StatementOptions uses.
                datePick = dayOfMonth + "/" + (month + 1) + "/" + year;
                dateBtn.setText(datePick);
                reqstDate = datePick;
            }
        }, cal_year, cal_month, cal_date);
        // Each radio listener acts only when its radio becomes checked. The series is set by
        // whichever radio is checked last.
        singleTyp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DashboardBean.hideKeyboard(StopChequeActivity.this);
                if (isChecked) {
                    cheqSeries = "Single";
                    // Only hides the field. Its text is still read in onClick and sent as endCheq.
                    endCheqNo.setVisibility(View.GONE);

                }
            }
        });
        multTyp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DashboardBean.hideKeyboard(StopChequeActivity.this);
                if (isChecked) {
                    cheqSeries = "Multiple";
                    endCheqNo.setVisibility(View.VISIBLE);
                }
            }
        });

        accSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DashboardBean.hideKeyboard(StopChequeActivity.this);
                // Position 2 gives accNo = accounts.get(2) and acTyp = AccountCode.get(1). At
                // position 0, accNo becomes the prompt, and acTyp keeps any earlier value.
                accNo = accounts.get(position);
                if (position != 0)
                    acTyp = DashboardBean.AccountCode.get(position - 1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        reasSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DashboardBean.hideKeyboard(StopChequeActivity.this);
                // Stores the item's display text, so the reason is sent as shown in the spinner.
                reason = parent.getAdapter().getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == dateBtn) {
            DashboardBean.hideKeyboard(StopChequeActivity.this);
            datePicker.show();

        } else if (v == subBtn) {
            DashboardBean.hideKeyboard(StopChequeActivity.this);
            startCheq = startCheqNo.getEditText().getText().toString();
            endCheq = endCheqNo.getEditText().getText().toString();
            // Account, reason and date must all be chosen before the cheque numbers are checked.
            if (!reason.equalsIgnoreCase("Select Stop Reason") && !accNo.equalsIgnoreCase("Select Account Number") && !datePick.equalsIgnoreCase("")) {
                boolean flag = true;
                if (cheqSeries.equalsIgnoreCase("Multiple")) {
                    // For Multiple, both numbers must be exactly 6 characters: "123456" and
                    // "123460" pass, and "12345" fails. For Single, only the start number is
                    // checked, and only for being non-empty.
                    if (startCheq.equalsIgnoreCase("") || startCheq.length() != 6 || endCheq.equalsIgnoreCase("") || endCheq.length() != 6) {
                        flag = false;

                    }
                } else {
                    if (startCheq.equalsIgnoreCase("")) {
                        flag = false;
                    }

                }
                if (flag) {
                    // Logging happens only when DashboardBean.logStatus is set.
                    if (DashboardBean.logStatus)
                        Log.i(tag, "true Values : " + accNo + "," + startCheq + "," + endCheq + "," + cheqSeries + "," + reason + "," + datePick + "," + acTyp);
                    postStopRequest();
                } else {
                    if (DashboardBean.logStatus)
                        Log.i(tag, "false1 Vaues : " + accNo + "," + startCheq + "," + endCheq + "," + accNo + "," + cheqSeries + "," + reason + "," + datePick + "," + acTyp);
                    Toast.makeText(this, getApplicationContext().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (DashboardBean.logStatus)
                    Log.i(tag, "false Values : " + accNo + "," + startCheq + "," + endCheq + "," + accNo + "," + cheqSeries + "," + reason + "," + datePick + "," + acTyp);
                Toast.makeText(this, getApplicationContext().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();

            }
        }
    }

    public void postStopRequest() {
        // Connectivity is checked first, so offline taps show a toast without opening the dialog.
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));

            // Non-cancelable, so the dialog closes only through dismiss() in one of the callbacks.
            progressDialog.setCancelable(false);
            progressDialog.show();
            StopPayRequestTasks stopPayRequestTasks = new StopPayRequestTasks(accNo, username, reqstDate, startCheq, endCheq, reason, cheqSeries, acTyp, deviceToken);
            Call<StopPaymentResult> stopPaymentResultCall = apiService.setStopPayment(stopPayRequestTasks);
            stopPaymentResultCall.enqueue(new Callback<StopPaymentResult>() {
                @Override
                public void onResponse(Call<StopPaymentResult> call, Response<StopPaymentResult> response) {
                    // A null body, as Retrofit gives for non-2xx replies, is passed to onFailure
                    // as an HttpException. That way the dialog is dismissed and the same failure
                    // toast shows.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressDialog.dismiss();
                    // Shows the server's result text as it is. The form is left filled in.
                    Toast.makeText(StopChequeActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Call<StopPaymentResult> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(StopChequeActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getApplicationContext().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes this screen.
                finish();
                break;
            case R.id.toolbar_home:
                // Opens the dashboard without finishing this activity, so it stays on the back
                // stack.
                Intent intent = new Intent(StopChequeActivity.this, UserDashBoardActivity.class);
                startActivity(intent);

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
