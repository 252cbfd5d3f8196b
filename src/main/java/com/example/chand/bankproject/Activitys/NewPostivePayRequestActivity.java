/*
 * Sends a new positive-pay instrument to the server. onCreate binds the layout through data
 * binding, fills the account spinner from DashboardBean and builds a date picker that fills
 * chequeDate. onClick handles the back arrow, home icon, date field and submit button. Submit
 * checks that an account and every field are set, then addAccount posts them with the stored user
 * name and device token and shows the "message" field of the raw JSON reply.
 */
package com.example.chand.bankproject.Activitys;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.Model.AddAccount;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.databinding.ActivityNewPostivePayRequestBinding;

import org.json.JSONObject;

import java.util.Calendar;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Enters a positive-pay instrument: the user's account, the cheque's number, date and amount, and
 * the payee. The server's message is shown.
 */
public class NewPostivePayRequestActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String ACCOUNT_PROMPT = "Select Account Number";
    /**
     * This binding class is generated from activity_new_postive_pay_request, and its fields are
     * the layout's views, named from their IDs.
     */
    private ActivityNewPostivePayRequestBinding binding;
    private DatePickerDialog datePicker;
    private ProgressDialog progressDialog;
    /**
     * chequeDate stays empty until a date is picked, and submission is refused while it is empty.
     */
    private String chequeDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_postive_pay_request);
        binding.accountSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DashboardBean.getAccountsList(ACCOUNT_PROMPT)));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        Calendar date = Calendar.getInstance();
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is zero-based in DatePicker, so 1 is added. The format is
                // day/month/year without zero padding; for example, day 3 with month index 10
                // gives "3/11/" and the year.
                chequeDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                binding.chequeDate.setText(chequeDate);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        binding.backArrow.setOnClickListener(this);
        binding.homeicon.setOnClickListener(this);
        binding.chequeDate.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backArrow) {
            onBackPressed();
        } else if (v == binding.homeicon) {
            startActivity(new Intent(this, UserDashBoardActivity.class));
            // This screen finishes after starting the dashboard, so the form is not left behind
            // it.
            finish();
        } else if (v == binding.chequeDate) {
            datePicker.show();
        } else if (v == binding.submit) {
            // Values are read exactly as typed. Only emptiness is checked, not the format of the
            // cheque number or the amount.
            String accountNo = binding.accountSpinner.getSelectedItem().toString();
            String chequeNo = binding.chequeNo.getText().toString();
            String amount = binding.amount.getText().toString();
            String payee = binding.payeeName.getText().toString();
            // A spinner still on its prompt counts as no account chosen.
            if (accountNo.equals(ACCOUNT_PROMPT) || chequeNo.equals("") || chequeDate.equals("") || amount.equals("") || payee.equals("")) {
                Toast.makeText(this, getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            } else {
                addAccount(accountNo, chequeNo, amount, payee);
            }
        }
    }

    public void addAccount(String accountNo, String chequeNo, String amount, String payee) {
        // The keyboard is closed first, so the toast or the dialog is not hidden behind it.
        DashboardBean.hideKeyboard(this);
        if (Util.isInternetAvaliable(this)) {
            progressDialog.show();
            // The user name is read under constant.USERNAME and the token under
            // constant.deviceToken, both at the moment of sending.
            String username = Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
            String deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
            AddAccount task = new AddAccount(username, deviceToken, accountNo, chequeNo, chequeDate, amount, payee);
            APICALL.getApiInstance(this).addAccount(task).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response without a body goes to onFailure. Its toast then shows the
                    // message of Retrofit's HttpException, which starts with "HTTP" and the status
                    // code.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressDialog.dismiss();
                    try {
                        // The reply is read as raw text and parsed as JSON. optString gives empty
                        // toast text if "message" is absent, and a read or parse error is only
                        // printed, with no toast.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Toast.makeText(NewPostivePayRequestActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(NewPostivePayRequestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
