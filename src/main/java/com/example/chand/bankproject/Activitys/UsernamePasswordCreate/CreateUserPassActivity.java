/*
 * Sends the chosen user name and password for an account to the server. onCreate takes the
 * customer ID, account number and title from the intent. onClick copies the three fields into
 * members, validate checks them, and the two passwords must match. createUser then posts
 * everything with the stored device token, and on status "200" opens the login screen and finishes
 * this one.
 */
package com.example.chand.bankproject.Activitys.UsernamePasswordCreate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.JsonRequest.CreateUserTask;
import com.example.chand.bankproject.Network.Model.CreateUserResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.Validation.validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Last step of online registration: the user picks a user name and password for the customer ID
 * and account number that the OTP screen verified.
 */
public class CreateUserPassActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText username_txt, pass_txt, cpass_txt;
    private Button btn;
    /**
     * user, pass and cpass are refilled on each click before validate runs, because validate and
     * createUser read these members rather than the fields.
     */
    private String customerId, accountNo, user, pass, cpass;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_pass);
        customerId = getIntent().getStringExtra("customerid");
        accountNo = getIntent().getStringExtra("ac_no");
        ((TextView) findViewById(R.id.create_user_title)).setText(getIntent().getStringExtra("change"));
        username_txt = findViewById(R.id.create_username);
        pass_txt = findViewById(R.id.create_password);
        cpass_txt = findViewById(R.id.create_conf_password);
        btn = findViewById(R.id.create_user_btn);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        user = username_txt.getText().toString();
        pass = pass_txt.getText().toString();
        cpass = cpass_txt.getText().toString();
        // Validation runs before the match check, so the mismatch message appears only once every
        // field passes.
        if (validate()) {
            if (pass.equals(cpass)) {
                createUser();
            } else {
                Toast.makeText(this, "Password Doesn't Matches", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please Fill All Fields Properly", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The checks of ForgotPasswordActivity: both passwords valid, a user name of 8 to 30 characters.
     */
    public boolean validate() {
        if (validation.hasText(username_txt) && validation.passwordValidate(pass_txt) && validation.passwordValidate(cpass_txt)) {
            // The user name must be 8 to 30 characters: 7 characters fails with the field error, 8
            // and 30 pass, and 31 fails.
            if (user.length() > 7 && user.length() <= 30) {
                return true;
            }
            // This error is set only when the other checks passed and the length is what failed.
            username_txt.setError("Length Must be 8 to 30");
        }
        return false;
    }

    public void createUser() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressDialog.show();
            String deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
            // Both the password and its confirmation are sent.
            CreateUserTask createUserTask = new CreateUserTask(customerId, accountNo, user, pass, cpass, deviceToken);
            Call<CreateUserResult> createUserCall = APICALL.getApiInstance(this).createUserResult(createUserTask);
            createUserCall.enqueue(new Callback<CreateUserResult>() {
                @Override
                public void onResponse(Call<CreateUserResult> call, Response<CreateUserResult> response) {
                    // A missing body goes to onFailure, so the dialog is still dismissed.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressDialog.dismiss();
                    // The server's text is shown for every reply with a body, whether or not it
                    // reports success.
                    Toast.makeText(CreateUserPassActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                        // On success a new login screen is started and this screen finishes, so
                        // Back does not return to the form.
                        startActivity(new Intent(CreateUserPassActivity.this, LoginActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<CreateUserResult> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(CreateUserPassActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
