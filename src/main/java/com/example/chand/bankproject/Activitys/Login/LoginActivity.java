/*
 * Shows either the login fragment or the online registration form, and sends a registration
 * request. onCreate adds LoginFragment to login_container and keeps it as the ClearData callback.
 * The two tabs swap which of the container and the registration layout is visible. The register
 * button checks both fields, then register posts the customer ID, account number and stored device
 * token, and on status "200" hands over to OtpActivity.
 */
package com.example.chand.bankproject.Activitys.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.JsonRequest.RegisterationTask;
import com.example.chand.bankproject.Network.Model.RegisterResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.Validation.validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hosts LoginFragment, and beside it the online registration form. Switching to the form clears
 * the login fields through ClearData.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * LoginFragment implements this interface, and the activity calls it so the login inputs are
     * emptied whenever the registration tab is opened.
     */
    public interface ClearData {
        void cleardata();
    }

    /**
     * This holds the same fragment instance that was committed, so cleardata acts on the login
     * form that is shown.
     */
    private ClearData clearData;
    private TextView loginTab, registerTab;
    private View loginContainer, registerLay;
    private EditText customerIdTxt, accountNoTxt;
    private Button registerBtn;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginFragment loginFragment = new LoginFragment();
        clearData = loginFragment;
        // replace is used rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, loginFragment).commit();

        loginTab = findViewById(R.id.login_tab);
        registerTab = findViewById(R.id.register_tab);
        loginContainer = findViewById(R.id.login_container);
        registerLay = findViewById(R.id.register_lay);
        customerIdTxt = findViewById(R.id.register_customer_id);
        accountNoTxt = findViewById(R.id.register_account_no);
        registerBtn = findViewById(R.id.register_btn);
        progressDialog = new ProgressDialog(this);
        // The dialog is configured once here, and register only shows and dismisses it. Because it
        // can't be cancelled, a second registration can't start while one is pending.
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == loginTab) {
            loginContainer.setVisibility(View.VISIBLE);
            registerLay.setVisibility(View.GONE);
        } else if (v == registerTab) {
            // The login fields are cleared before the switch, so typed credentials don't stay in
            // the hidden fragment.
            clearData.cleardata();
            loginContainer.setVisibility(View.GONE);
            registerLay.setVisibility(View.VISIBLE);
        } else if (v == registerBtn) {
            // Both fields only need to contain text; no other format check is made here.
            if (validation.hasText(customerIdTxt) && validation.hasText(accountNoTxt)) {
                register(customerIdTxt.getText().toString(), accountNoTxt.getText().toString());
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On status "200" the OTP screen opens for the registration, with the customer ID and account
     * number it needs to ask for and check the code. Any other status shows the server's text.
     */
    public void register(final String customerId, final String accountNo) {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressDialog.show();
            // The token is read from shared preferences at request time, so the value current at
            // the tap is the one sent.
            String deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
            Call<RegisterResult> registerCall = APICALL.getApiInstance(this).getRegisterResult(new RegisterationTask(customerId, accountNo, deviceToken));
            registerCall.enqueue(new Callback<RegisterResult>() {
                @Override
                public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
                    // A missing body, as with an HTTP error status, takes the failure path so the
                    // dialog is still dismissed.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressDialog.dismiss();
                    // The status is compared as text, ignoring case.
                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                        Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                        // The extras carry the request type, the identity data and the header
                        // text. "customerid" and "ac_no" are the same keys CreateUserPassActivity
                        // reads.
                        intent.putExtra(constant.requestType, constant.registerRqst);
                        intent.putExtra("customerid", customerId);
                        intent.putExtra("ac_no", accountNo);
                        intent.putExtra("top", "Online Registration");
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RegisterResult> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
