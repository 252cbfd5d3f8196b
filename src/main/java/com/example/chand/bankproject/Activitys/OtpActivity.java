/*
 * Runs the one-time-code screen for flows chosen by the request-type extra, which is compared with
 * the register, transaction, forgot and login constants. onCreate copies transfer details from the
 * intent, init binds the views and request state, and the transaction and registration flows then
 * ask the server to send a code. When OtpView reports a full code through onOtpEntered, the
 * request type picks the follow-up call: registration validation, the final transaction, or device
 * validation. Every call shows the one shared progress dialog and closes it in its callbacks, and
 * successes open the next screen, which closes this one because onPause calls finish.
 */
package com.example.chand.bankproject.Activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.ForgotPass.ForgotPasswordActivity;
import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.UsernamePasswordCreate.CreateUserPassActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.CustomTextView.CustomTextView2;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.FinalTransactionTask;
import com.example.chand.bankproject.Network.JsonRequest.OtpRequestTask;
import com.example.chand.bankproject.Network.JsonRequest.OtpValidationTask;
import com.example.chand.bankproject.Network.JsonRequest.ValidateDeviceTasks;
import com.example.chand.bankproject.Network.Model.DeviceValidateResult;
import com.example.chand.bankproject.Network.Model.FinalTransactionResult;
import com.example.chand.bankproject.Network.Model.OtpResult;
import com.example.chand.bankproject.OtpText.OtpListener;
import com.example.chand.bankproject.OtpText.OtpView;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * Entered codes arrive through OtpListener.onOtpEntered and resend taps through onClick, and both
 * branch on rqstType.
 */
public class OtpActivity extends AppCompatActivity implements OtpListener, View.OnClickListener {
    /**
     * Matches a six-digit code.
     */
    public static final String OTP_REGEX = "[0-9]{6}";
    private OtpView otpView;
    private TextView otpNumbTxt,resend_otp;
    private ProgressDialog progressBar;
    private ApiService apiInstance;
    /**
     * Filled from the "customerid" and "ac_no" extras in init and used only by the registration
     * request and validation calls.
     */
    private String customerid,account_no;
    /**
     * init overwrites this default with the request-type extra; onCreate, onClick and onOtpEntered
     * call equalsIgnoreCase on it, so a null there stops those methods.
     */
    private String rqstType="";
    /**
     * requestTyp is set only in onOtpEntered, just before deviceValWebservice reads it; deviceTok
     * is the stored device token read in init.
     */
    private String requestTyp,deviceTok="",username;
    private Intent intent;
    private CustomTextView2 heading,label;
    private ImageView imageView;
    /**
     * Transfer details copied from the launching intent: cust_id and acc identify the transaction
     * code request, id is the transaction reference for processTransaction, and the rest is
     * forwarded to TransactionResponseActivity.
     */
    String id,key,debitAccount,amount,creditAccount,beneficiaryName,beneficiaryPhone,remarks,acc,cust_id,transferUserName,top;
    /**
     * Stored login name, sent as the user in the final transaction request.
     */
    String savedUserName;
    boolean doublebackexit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // One dialog serves every request, so the first callback to close it hides it even if
        // another call is still running.
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please wait...");
         id= getIntent().getStringExtra("keyy");
         key=getIntent().getStringExtra("params");
        debitAccount=getIntent().getStringExtra("da");
        amount=getIntent().getStringExtra("amount");
        creditAccount=getIntent().getStringExtra("ca");
        beneficiaryName=getIntent().getStringExtra("name");
        beneficiaryPhone=getIntent().getStringExtra("phone");
        remarks=getIntent().getStringExtra("remarks");
        acc=getIntent().getStringExtra("acc");
        cust_id=getIntent().getStringExtra("cust_ids");
        savedUserName = Configration.getSharedPreference(this, constant.userName);
        heading=findViewById(R.id.welcome);
        top=getIntent().getStringExtra("top");
        if(top!=null)
        {
            heading.setText(top);
        }
         label=findViewById(R.id.customTextView2);
        String status=getIntent().getStringExtra("status11");
        // Any non-null "status11" extra, whatever its value, swaps in the verification prompt.
        if(status!=null){
            label.setText("Let's start by verifying OTP");
        }


        // init must run before the request-type checks below, because it replaces the "" default of
        // rqstType with the intent extra. The launching intent has to carry constant.requestType.
        init();
        // The two checks are separate ifs, not else-if, so each matching type fires its request;
        // request types other than these send no request when the screen opens.
        if (rqstType.equalsIgnoreCase(constant.transactionRqst)) {
            RequestOtpWebservice2();
        } if (rqstType.equalsIgnoreCase(constant.registerRqst)) {
            RequestOtpWebservice();
        }
    }
    /**
     * Asks the server to send a registration code for customerid and account_no; the body is only
     * checked for null, and its arrival just reveals the resend link.
     */
    public void RequestOtpWebservice() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressBar.show();
            // The Runnable runs on AsyncTask's background executor and only enqueues the call, so
            // the Retrofit callbacks, not this thread, handle the outcome.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    OtpRequestTask otpRequestTask = new OtpRequestTask(customerid, account_no, constant.onlineRegistration, deviceTok);
                    Call<OtpResult> otpResultCall = apiInstance.generateOtp(otpRequestTask);
                    otpResultCall.enqueue(new Callback<OtpResult>() {
                        @Override
                        public void onResponse(Call<OtpResult> call, final retrofit2.Response<OtpResult> response) {
                            // A response without a body, such as an HTTP error, is routed to
                            // onFailure so the dialog is closed in one place.
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The resend link becomes visible only after a successful
                                    // answer; on failure it keeps whatever visibility it had.
                                    resend_otp.setVisibility(View.VISIBLE);
                                    OtpActivity.this.progressBar.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<OtpResult> call, Throwable t) {
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    OtpActivity.this.progressBar.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the registration code typed in otpView for customerid and account_no; a result of
     * "200" opens CreateUserPassActivity, and any other result just closes the dialog without a
     * message.
     */
    public void Webservice() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            DashboardBean.hideKeyboard(OtpActivity.this);
            progressBar.show();
            OtpValidationTask otpValidationTask = new OtpValidationTask(customerid, account_no, constant.onlineRegistration, otpView.getOTP(), deviceTok);
            Call<OtpResult> resultCall = apiInstance.getOtpResult(otpValidationTask);
            resultCall.enqueue(new Callback<OtpResult>() {
                @Override
                public void onResponse(Call<OtpResult> call, retrofit2.Response<OtpResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    if (response.body().getResult().equalsIgnoreCase("200")) {
                        Intent i = new Intent(OtpActivity.this, CreateUserPassActivity.class);
                        // Passes on the "top" heading extra, which may be null, under "change".
                        i.putExtra("change",top);
                        i.putExtra("customerid", customerid);
                        i.putExtra("ac_no", account_no);

                        // Starting the next screen pauses this one, and onPause then finishes it.
                        startActivity(i);

                    }
                    OtpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OtpActivity.this.progressBar.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(Call<OtpResult> call, Throwable t) {
                    // Also reached for a response with no body, so a server error shows
                    // "Connection Failure" too.
                    Toast.makeText(OtpActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                    OtpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            OtpActivity.this.progressBar.dismiss();
                        }
                    });
                }
            });
        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends username, the request subtype chosen in onOtpEntered and the typed code to the device
     * validation endpoint, then routes by rqstType: login goes back to LoginActivity and forgot
     * goes to ForgotPasswordActivity.
     */
    public void deviceValWebservice() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            DashboardBean.hideKeyboard(OtpActivity.this);
            progressBar.show();
            ValidateDeviceTasks validateDeviceTasks = new ValidateDeviceTasks(username, requestTyp, otpView.getOTP(), deviceTok);
            Call<DeviceValidateResult> validateDeviceCall = apiInstance.getDeviceValResult(validateDeviceTasks);
            validateDeviceCall.enqueue(new Callback<DeviceValidateResult>() {
                @Override
                public void onResponse(Call<DeviceValidateResult> call, retrofit2.Response<DeviceValidateResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    progressBar.cancel();
                    // This endpoint reports success through getStatus, while the registration and
                    // transaction validation calls check getResult.
                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                        if (rqstType.equalsIgnoreCase(constant.loginRqst)) {
                            Toast.makeText(OtpActivity.this, "Device Validated successfully,Login again to continue. ", Toast.LENGTH_SHORT).show();
                            // Stores null under constant.USERNAME in constant.PrefsName before the
                            // user is sent back to log in.
                            Configration.setSharedPreference(getApplicationContext(), constant.PrefsName, constant.USERNAME, null);
                            Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                            intent.putExtra(constant.userName, username);
                            startActivity(intent);


                        } else if (rqstType.equalsIgnoreCase(constant.forgotRqst)) {
                            Intent intent = new Intent(OtpActivity.this, ForgotPasswordActivity.class);
                            intent.putExtra(constant.userName, username);
                            startActivity(intent);

                        }
                    } else {
                        // On a non-"200" status the server's result text is shown as is; with a
                        // status of "200" and any other request type, nothing happens after the
                        // dialog closes.
                        Toast.makeText(OtpActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DeviceValidateResult> call, Throwable t) {
                    // No message is shown on failure; the user stays on the screen to retry.
                    progressBar.cancel();
                }
            });
        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds views and listeners and loads request state from the intent; listeners and apiInstance
     * are only ready after it runs.
     */
    public void init() {
        String value=getIntent().getStringExtra("val");
        // init runs after onCreate has applied the "top" extra, so an exact "Change Password"
        // value wins over it.
        if(value!=null&&value.equals("Change Password")){
            heading.setText(value);
        }



        imageView=findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // customerid read here is replaced a few lines down by the "customerid" extra, which
        // leaves null when that extra is missing.
        deviceTok = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        customerid = Configration.getSharedPreference(getApplicationContext(), constant.customerID);
        otpView = findViewById(R.id.otp_view);
        otpNumbTxt = findViewById(R.id.otp_message_txt);
        resend_otp = findViewById(R.id.resend_otp);
        intent = getIntent();
        customerid = intent.getStringExtra("customerid");
        account_no = intent.getStringExtra("ac_no");
        // Comparisons with equalsIgnoreCase make the request type match regardless of letter case.
        rqstType = intent.getStringExtra(constant.requestType);
        username = intent.getStringExtra("username");
        apiInstance = APICALL.getApiInstance(this);
        // Registers this activity to receive onOtpEntered once the view has a full code.
        otpView.setListener(this);
        resend_otp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the resend link is wired to this listener; the back arrow has its own.
        if (v == resend_otp) {
            if (rqstType.equalsIgnoreCase(constant.transactionRqst)) {
                RequestOtpWebservice2();
            } else {
                // Every non-transaction type, login and forgot included, resends through the
                // registration request with customerid and account_no.
                RequestOtpWebservice();
            }
        }

    }

    @Override
    public void onOtpEntered(String otp) {
        Log.e("onOtpEntered=>", otp);
        // The registration and transaction types have their own calls; all remaining types fall
        // through to device validation.
        if (rqstType.equalsIgnoreCase(constant.registerRqst)) {
            Webservice();
        } else if (rqstType.equalsIgnoreCase(constant.transactionRqst)) {
            // The heading changes before the request starts, so it shows even if the call fails.
            heading.setText("Verify your otp");
            // Transactions go straight to processTransaction, so the code is checked as part of
            // the final transaction request.
            processTransaction();
        } else {
            // A type that is neither forgot nor login leaves requestTyp with its previous value,
            // null on first use, and device validation still runs.
            if (rqstType.equalsIgnoreCase(constant.forgotRqst)) {
                requestTyp = constant.forgotPassword;
            } else if (rqstType.equalsIgnoreCase(constant.loginRqst)) {
                requestTyp = constant.deviceMismatch;
            }
            deviceValWebservice();
        }

    }


    // Picks the last six-digit code out of an incoming OTP message and logs it
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onStart and onResume accepts only the "otp" action, so this
            // check passes for every delivered broadcast.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                Pattern pattern = Pattern.compile(OTP_REGEX);
                Matcher matcher = pattern.matcher(message);
                String otp = "";

                // find keeps scanning, so the last match wins: in "123456 then 654321" otp ends as
                // "654321", and in the seven-digit run "1234567" only "123456" matches; with no
                // match otp stays "".
                while (matcher.find()) {
                    otp = matcher.group();
                }
                // The extracted code is only logged; it is not placed in otpView.
                Log.d("OTP Recieve", otp);
            }
        }
    };

    @Override
    protected void onStart() {
        // Registration also happens in onResume, so the receiver is added again each time the
        // screen resumes.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onStart();
    }


    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
        // Resets the entry to six blank characters, one for each digit of OTP_REGEX, so a
        // returning user starts with empty boxes.
        otpView.setOTP("      ");
        otpView.requestFocus();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering removes the receiver for both the onStart and onResume registrations.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Finishing on pause means the screen ends whenever another activity covers it or the app
        // goes to the background, including after each successful call starts the next screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs again after onPause has already unregistered; LocalBroadcastManager ignores a
        // receiver that is no longer registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // A request may still be running: its dialog must not outlive the screen.
        progressBar.dismiss();
        super.onDestroy();
    }

    /**
     * Counterpart of Webservice for transactions: it validates the typed code with cust_id and
     * acc, and on "200" opens TransactionResponseActivity with the transfer details but no
     * "status" extra.
     */
    public void Webservice2() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            DashboardBean.hideKeyboard(OtpActivity.this);
            progressBar.show();
            OtpValidationTask otpValidationTask = new OtpValidationTask(cust_id, acc, constant.transaction, otpView.getOTP(), deviceTok);
            Call<OtpResult> resultCall = apiInstance.getOtpResult(otpValidationTask);
            resultCall.enqueue(new Callback<OtpResult>() {
                @Override
                public void onResponse(Call<OtpResult> call, retrofit2.Response<OtpResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    if (response.body().getResult().equalsIgnoreCase("200")) {
                        Intent i = new Intent(OtpActivity.this,TransactionResponseActivity.class);
                        i.putExtra("id",id);
                        // The typed code is forwarded so the next screen receives it with the
                        // transfer details.
                        i.putExtra("otp",otpView.getOTP());
                        i.putExtra("da",debitAccount);
                        i.putExtra("amount",amount);
                        i.putExtra("ca",creditAccount);
                        i.putExtra("name",beneficiaryName);
                        i.putExtra("phone",beneficiaryPhone);
                        i.putExtra("remarks",remarks);
                        i.putExtra("yut",transferUserName);
                        startActivity(i);
                    }
                    OtpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Closes the dialog after startActivity has been called, whether or
                            // not the result was "200".
                            OtpActivity.this.progressBar.cancel();
                        }
                    });
                }

                @Override
                public void onFailure(Call<OtpResult> call, Throwable t) {
                    Toast.makeText(OtpActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                    OtpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OtpActivity.this.progressBar.cancel();

                        }
                    });
                }
            });
        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Same as RequestOtpWebservice, but asks for a transaction code for the customer id and account
     * number of the "cust_ids" and "acc" extras.
     */
    public void RequestOtpWebservice2() {
        if (Util.isInternetAvaliable(getApplicationContext())) {
            progressBar.show();
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Uses the "cust_ids" and "acc" extras and the transaction purpose, where the
                    // registration request uses customerid, account_no and the online-registration
                    // purpose.
                    OtpRequestTask otpRequestTask = new OtpRequestTask(cust_id, acc, constant.transaction, deviceTok);
                    Call<OtpResult> otpResultCall = apiInstance.generateOtp(otpRequestTask);
                    otpResultCall.enqueue(new Callback<OtpResult>() {
                        @Override
                        public void onResponse(Call<OtpResult> call, final retrofit2.Response<OtpResult> response) {
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resend_otp.setVisibility(View.VISIBLE);
                                    OtpActivity.this.progressBar.cancel();
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<OtpResult> call, Throwable t) {
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    OtpActivity.this.progressBar.cancel();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Submits the final transaction with the code as proof. It uses the stored username, the id
     * from the "keyy" extra, the transaction type and the device token read fresh from
     * preferences. The dialog is closed before the status is examined, so it never stays open
     * after a response.
     */
    public void  processTransaction() {
        // Read on the calling thread and captured as final, so the background Runnable sends the
        // token stored at the moment of the call.
        final String deviceId = Configration.getSharedPreference(this, constant.deviceToken);
        if (Util.isInternetAvaliable(getApplicationContext())) {

            progressBar.show();
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // The code is read from otpView on the background thread, after the user
                    // finished entering it.
                    FinalTransactionTask finalTransactionTask = new FinalTransactionTask(savedUserName,id,constant.transaction, otpView.getOTP(), deviceId);
                    Call<FinalTransactionResult> transactionResultCall = apiInstance.getTransactionResult(finalTransactionTask);
                    transactionResultCall.enqueue(new Callback<FinalTransactionResult>() {
                        @Override
                        public void onResponse(Call<FinalTransactionResult> call, final retrofit2.Response<FinalTransactionResult> response) {
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.dismiss();
                                    // Status "200" carries the server's result text to
                                    // TransactionResponseActivity as the "status" extra.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        String message=response.body().getResult();
                                        Intent i = new Intent(OtpActivity.this,TransactionResponseActivity.class);
                                        i.putExtra("id",id);
                                        i.putExtra("otp",otpView.getOTP());
                                        i.putExtra("da",debitAccount);
                                        i.putExtra("amount",amount);
                                        i.putExtra("ca",creditAccount);
                                        i.putExtra("name",beneficiaryName);
                                        i.putExtra("phone",beneficiaryPhone);
                                        i.putExtra("remarks",remarks);
                                        i.putExtra("yut",transferUserName);
                                        i.putExtra("status",message);
                                        startActivity(i);
                                        // Finishes at once instead of waiting for onPause.
                                        finish();
                                    } else if (response.body().getStatus().equalsIgnoreCase("400")) {
                                        Toast.makeText(OtpActivity.this, "Please try after sometime !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<FinalTransactionResult> call, Throwable t) {
                            OtpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
