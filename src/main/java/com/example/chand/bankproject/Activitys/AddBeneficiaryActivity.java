/*
 * Screen that adds, updates or removes a beneficiary. A "requestType" extra puts it in edit mode:
 * the form is prefilled from intent extras, account number and IFSC are locked, and the remove
 * link appears. Otherwise the form starts empty. The add button checks IFSC, phone, name and
 * account confirmation in that order, then Webservice posts an AddBeneficiaryTask with function
 * "1", or "2" in edit mode, while the remove link posts the same form with "3". Each request shows
 * a progress dialog, opens BeneficiaryListActivity on status "200", and otherwise toasts the
 * server's result text.
 */
package com.example.chand.bankproject.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.CustomTextView.CustomTextView2;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.AddBeneficiaryTask;
import com.example.chand.bankproject.Network.Model.AddBeneficiaryResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddBeneficiaryActivity extends AppCompatActivity {
    private ImageView imageView,homeIcon;
    private EditText accNumber,confirmAccount,ifsc,name,phone,email,amountLimit,address,address2,address3;
    private Button addBeneficiary;
    /**
     * Operation code put into the request. Webservice and removeBeneficiary each set it just
     * before they build the task, so the value left by an earlier call never leaks into the next
     * one.
     */
    String function;
    private ApiService apiService;
    private ProgressDialog progressDialog;
    /**
     * Only compared with null, to choose edit mode and function "2"; its text is never read.
     */
    private String requestType;
    private CustomTextView2 removeBeneficiaryText;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        accNumber=findViewById(R.id.accNumber);
        removeBeneficiaryText=findViewById(R.id.remove);
        // One dialog is shared by both requests; each request shows it and both callbacks dismiss
        // it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Adding");
        textView=findViewById(R.id.conf);
        imageView=findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Goes to the dashboard and finishes this screen, so Back from the dashboard does not
        // return to a half-filled form.
        homeIcon=findViewById(R.id.homeicon);
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(AddBeneficiaryActivity.this, UserDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        confirmAccount=findViewById(R.id.confirmAccount);
        ifsc=findViewById(R.id.ifsc);
        name=findViewById(R.id.name);
        phone=findViewById(R.id.phone);
        email=findViewById(R.id.email);
        amountLimit=findViewById(R.id.amountLimit);
        addBeneficiary=findViewById(R.id.add);
        address=findViewById(R.id.address);
        address2=findViewById(R.id.address2);
        address3=findViewById(R.id.address3);
        // The listener is set in both modes, but the link is only made visible in edit mode, where
        // the account number and IFSC come from the extras.
        removeBeneficiaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBeneficiary();
            }
        });



        // In update mode the fields are prefilled from the extras. Account number and IFSC are
        // disabled, so the request sends the values that were passed in. The hidden confirm field
        // gets the same account number, so the match check passes.
        requestType=getIntent().getStringExtra("requestType");
        if (requestType!=null){
            confirmAccount.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            removeBeneficiaryText.setVisibility(View.VISIBLE);

            accNumber.setText(getIntent().getStringExtra("acc"));
            confirmAccount.setText(getIntent().getStringExtra("acc"));
            ifsc.setText(getIntent().getStringExtra("ifsc"));
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("phone"));
            email.setText(getIntent().getStringExtra("email"));
            amountLimit.setText(getIntent().getStringExtra("limit"));
            address.setText(getIntent().getStringExtra("add1"));
            addBeneficiary.setText("Update Details");
            accNumber.setEnabled(false);
            ifsc.setEnabled(false);

        }

        apiService = APICALL.getApiInstance(this);
        addBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The else-if chain stops at the first check that fails, so one tap marks at most
                // one problem. flag stays 0 only when all four checks pass, and only then is the
                // request sent.
                int flag=0;
                if (!validateIFSCCode(ifsc.getText().toString())){
                    flag=1;
                    ifsc.setError("Invalid IFSC");
                    ifsc.requestFocus();
                }
                else if (!validatePhone(phone.getText().toString())){
                    flag=1;
                    phone.setError("Invalid Phone");
                    phone.requestFocus();
                }else if (!validateName(name.getText().toString())){
                    flag=1;
                    name.requestFocus();
                }
                else if (!accNumber.getText().toString().equals(confirmAccount.getText().toString())){
                    Toast.makeText(AddBeneficiaryActivity.this, "Account no. and Confirm Account No. should be same !", Toast.LENGTH_SHORT).show();
                    flag=1;
                }
                if (flag==0){
                    Webservice();
                    }

            }
        });
    }

    /**
     * Builds the request from whatever the fields hold at call time, so it relies on the click
     * handler's checks having passed. Without a connection it only shows a toast and sends
     * nothing.
     */
    public void Webservice(){
        if (Util.isInternetAvaliable(getApplicationContext())) {
            String userName = Configration.getSharedPreference(getApplicationContext(), constant.userName);
            // A new entry sends "1"; edit mode sends "2".
            if (requestType!=null){
                function = "2";

            }
            else
                function = "1";
            SharedPreferences prefs = this.getSharedPreferences("myui", MODE_PRIVATE);
            // Customer id from the "myui" preferences, or "55" when none is stored.
            String custid = prefs.getString("idd", "55");
            String deviceId = Configration.getSharedPreference(this, constant.deviceToken);

            // Shown before the call is queued and dismissed in both callbacks, so every outcome
            // closes it.
            progressDialog.show();
            AddBeneficiaryTask task = new AddBeneficiaryTask(userName, function, custid, "RETAIL", accNumber.getText().toString(),ifsc.getText().toString(),name.getText().toString(),
                    phone.getText().toString(),email.getText().toString(), amountLimit.getText().toString(),address.getText().toString(),address2.getText().toString(),address3.getText().toString(),deviceId);
            Call<AddBeneficiaryResult> beneficiaryResultCall = apiService.getBeneStatus(task);
            beneficiaryResultCall.enqueue(new Callback<AddBeneficiaryResult>() {
                @Override
                public void onResponse(Call<AddBeneficiaryResult> call, final Response<AddBeneficiaryResult> response) {
                    // A response with no body, for example from an HTTP error status, goes to
                    // onFailure so the user still sees a message and the dialog closes.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    Log.i("Beneficiary",response.raw().toString());
                    // Status is compared to "200" ignoring case. On success the list screen opens
                    // and this one finishes; any other status keeps the user on the form with the
                    // server's result text.
                    if (response.body().getStatus().equalsIgnoreCase("200")){
                        Toast.makeText(AddBeneficiaryActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(AddBeneficiaryActivity.this,BeneficiaryListActivity.class);
                        startActivity(intent);
                        finish();
                    }else
                     Toast.makeText(AddBeneficiaryActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    // Runs after both branches, so the dialog closes whether or not the screen is
                    // finishing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(Call<AddBeneficiaryResult> call, Throwable t) {
                    Toast.makeText(AddBeneficiaryActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            });

        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the same payload as Webservice but with function "3", and does not run the field
     * checks first. On success it returns to the list the same way an add does.
     */
    public void removeBeneficiary(){
        if (Util.isInternetAvaliable(getApplicationContext())) {
            String userName = Configration.getSharedPreference(getApplicationContext(), constant.userName);

                function = "3";
            SharedPreferences prefs = this.getSharedPreferences("myui", MODE_PRIVATE);
            String custid = prefs.getString("idd", "55");
            String deviceId = Configration.getSharedPreference(this, constant.deviceToken);

            progressDialog.show();
            AddBeneficiaryTask task = new AddBeneficiaryTask(userName, function, custid, "RETAIL", accNumber.getText().toString(),ifsc.getText().toString(),name.getText().toString(),
                    phone.getText().toString(),email.getText().toString(), amountLimit.getText().toString(),address.getText().toString(),address2.getText().toString(),address3.getText().toString(),deviceId);
            Call<AddBeneficiaryResult> beneficiaryResultCall = apiService.getBeneStatus(task);
            beneficiaryResultCall.enqueue(new Callback<AddBeneficiaryResult>() {
                @Override
                public void onResponse(Call<AddBeneficiaryResult> call, final Response<AddBeneficiaryResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    Log.i("Beneficiary",response.raw().toString());
                    if (response.body().getStatus().equalsIgnoreCase("200")){
                        Toast.makeText(AddBeneficiaryActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(AddBeneficiaryActivity.this,BeneficiaryListActivity.class);
                        startActivity(intent);
                        finish();
                    }else
                        Toast.makeText(AddBeneficiaryActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(Call<AddBeneficiaryResult> call, Throwable t) {
                    Toast.makeText(AddBeneficiaryActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            });

        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts letters and whitespace with at most one period, never first. For example, "J. Smith"
     * passes, while "J.. Smith", ".J" and "" fail.
     */
    public static boolean validateName(String name) {
        String name_pattern="^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        Pattern pattern=Pattern.compile(name_pattern);
        Matcher matcher=pattern.matcher(name);
        return matcher.matches();
    }
    public static boolean validatePhone(String phoneNo)
    {
        // Accepts ten digits that start with 7, 8 or 9, optionally after the literal text "0/91".
        // For example, "9876543210" passes, while "98765" and "5876543210" fail.
        Pattern pattern=Pattern.compile("(0/91)?[7-9][0-9]{9}");
        Matcher matcher=pattern.matcher(phoneNo);
        // the first match must cover the whole input
        return matcher.find() && matcher.group().equals(phoneNo);
    }
    public static boolean validateIFSCCode(String ifsc_code) {
        // Four letters, a literal 0, then six letters or digits of either case. For example,
        // "ABCD0123456" passes; "ABCD1123456" fails on the fifth character.
        String ifsc_pattern="^[A-Za-z]{4}0[A-Z0-9a-z]{6}$";
        Pattern pattern=Pattern.compile(ifsc_pattern);
        Matcher matcher=pattern.matcher(ifsc_code);
        return matcher.matches();
    }
    public static boolean validateEmail(String email)
    {
        String email_pattern="^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern=Pattern.compile(email_pattern);
        Matcher matcher=pattern.matcher(email);

        return matcher.matches();

    }
}
