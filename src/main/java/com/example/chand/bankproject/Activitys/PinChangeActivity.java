/*
 * Runs a two-step mobile PIN change, and the text of one button decides which step a click
 * performs. In step one, the typed password is sent as a forgot-PIN request along with the stored
 * username and device token. A "200" status relabels the button and swaps the password field for
 * the PIN and OTP fields. In step two, any button text other than the request label, the 4-digit
 * PIN and 6-digit OTP are sent with the password kept from step one, and a "200" status opens the
 * dashboard. onCreate calls init before attaching the click listener, because the listener is set
 * on the button that init looks up.
 */
package com.example.chand.bankproject.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ForgotPinTasks;
import com.example.chand.bankproject.Network.JsonRequest.UpdatePinTasks;
import com.example.chand.bankproject.Network.Model.ForgotPinResult;
import com.example.chand.bankproject.Network.Model.PinUpdateResult;
import com.example.chand.bankproject.OtpText.OtpListener;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.Validation.validation;
import com.mukesh.OtpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements OtpListener only to log that an OTP was entered; the PIN flow itself reads the fields
 * when the button is clicked.
 */
public class PinChangeActivity extends AppCompatActivity implements OtpListener {
    private Intent intent;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private CoordinatorLayout coordinatorLayout;
    private Button validate;
    private OtpView pinView, otpView;
    /**
     * pass is filled in step one and sent again in step two, so it must still hold the password
     * when the OTP is submitted.
     */
    private String username, pass;
    /**
     * Refreshed from pinView on every click; a length of exactly 4 is one of the conditions for
     * sending the update request.
     */
    private String pin_text = "";
    private String deviceToken;
    private ApiService apiService;
    private TextView textView1, textView2;
    private TextInputLayout passwordInputLay;
    private EditText passwordTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);

        // Must run first: the listener below is attached to the button that init finds.
        init();


        validate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {

                // Read before the branch so step two checks the PIN as it is at the time of this
                // click.
                pin_text = pinView.getText().toString();

                // Registers a fade for these five views on the next layout changes under
                // coordinatorLayout.
                Transition transition = new TransitionSet()
                        .addTransition(new Fade())
                        //select the views to animate
                        .addTarget(pinView)
                        .addTarget(otpView)
                        .addTarget(textView1)
                        .addTarget(textView2)
                        .addTarget(passwordInputLay);
                //Start recording the layout changes in a scene root:
                TransitionManager.beginDelayedTransition(coordinatorLayout, transition);

                if (Util.isInternetAvaliable(getApplicationContext())) {
                    DashboardBean.hideKeyboard(PinChangeActivity.this);

                    // The button label marks the step: the request-change label means step one,
                    // and any other label means step two.
                    String val = validate.getText().toString();

                    if (val.equalsIgnoreCase(getResources().getString(R.string.requst_change_pin))) {

                        // Step one only sends the request when the password field has text.
                        if (validation.hasText(passwordTxt)) {
                            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            pass = passwordTxt.getText().toString();
                            // The same forgotMobilePin constant is sent in both steps.
                            ForgotPinTasks forgotPinTasks = new ForgotPinTasks(username, pass, constant.forgotMobilePin, deviceToken);
                            Call<ForgotPinResult> forgotPinResultCall = apiService.getCheckbookRequestResult(forgotPinTasks);

                            forgotPinResultCall.enqueue(new Callback<ForgotPinResult>() {
                                @Override
                                public void onResponse(Call<ForgotPinResult> call, Response<ForgotPinResult> response) {
                                    // A null body, as Retrofit gives for a non-2xx response, is
                                    // routed through onFailure, which dismisses the dialog and
                                    // toasts the HTTP error message.
                                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                                    progressDialog.dismiss();

                                    Toast.makeText(PinChangeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Status is compared as a string; on "200" the button gets the
                                    // validate label, so the next click takes the step-two branch.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        validate.setText(getResources().getString(R.string.validate_pin));
                                        pinView.setVisibility(View.VISIBLE);
                                        otpView.setVisibility(View.VISIBLE);
                                        textView1.setVisibility(View.VISIBLE);
                                        textView2.setVisibility(View.VISIBLE);
                                        passwordInputLay.setVisibility(View.GONE);

                                    } else {
                                        Toast.makeText(PinChangeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ForgotPinResult> call, Throwable t) {
                                    progressDialog.dismiss();

                                    Toast.makeText(PinChangeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } else {


                        // Example: PIN "1234" with OTP "123456" is sent, while a 3-digit PIN or a
                        // 5-digit OTP only shows the toast below.
                        if (pin_text.length() == 4 && otpView.length() == 6) {
                            try {
                                progressDialog.setMessage(getResources().getString(R.string.pleasewait));
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                // pass still holds the password captured in step one; pinView is
                                // read again here rather than taken from pin_text.
                                UpdatePinTasks updatePinTasks = new UpdatePinTasks(username, pass, otpView.getText().toString(), constant.forgotMobilePin, pinView.getText().toString(), deviceToken);
                                Call<PinUpdateResult> pinUpdateResultCall = apiService.getPinUpdaterResult(updatePinTasks);
                                pinUpdateResultCall.enqueue(new Callback<PinUpdateResult>() {
                                    @Override
                                    public void onResponse(Call<PinUpdateResult> call, Response<PinUpdateResult> response) {
                                        if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                                        progressDialog.dismiss();
                                        Toast.makeText(PinChangeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        // On "200" the dashboard is started; this activity is not
                                        // finished, so it stays on the back stack.
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            Intent intent = new Intent(PinChangeActivity.this, UserDashBoardActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<PinUpdateResult> call, Throwable t) {
                                        progressDialog.dismiss();

                                        Toast.makeText(PinChangeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(PinChangeActivity.this, "Please Input 4 digit pin && 6 digit otp", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(PinChangeActivity.this, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Loads username and device token from shared preferences, sets up the toolbar with a back
     * arrow, and binds the views and the API service that the click listener uses.
     */
    public void init() {
        username = Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
        deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);

        toolbar = findViewById(R.id.pin_change_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so getSupportActionBar returns that toolbar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);


        progressDialog = new ProgressDialog(this);
        passwordInputLay = findViewById(R.id.password_textInputLayout);
        passwordTxt = findViewById(R.id.changePinPassword);
        apiService = APICALL.getApiInstance(this);

        validate = findViewById(R.id.validate_pin);
        pinView = findViewById(R.id.pin_view);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);

        otpView = findViewById(R.id.update_pin_otp_view);

        coordinatorLayout = findViewById(R.id.pin_coordinate);


        intent = getIntent();
    }

    /**
     * Only logs a fixed message; the OTP value passed in is not used.
     */
    @Override
    public void onOtpEntered(String otp) {
        // the entered value itself is not logged
        Log.e("PinEntered=>", "otp entered");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The up arrow closes this screen, while the toolbar home item opens the dashboard
            // without finishing this one.
            case android.R.id.home:
                finish();
                break;
            case R.id.toolbar_home:
                startActivity(new Intent(PinChangeActivity.this, UserDashBoardActivity.class));
                break;

        }

        return super.onOptionsItemSelected(item);
    }
}
