/*
 * Resets a user's password. The user enters a username, a new password and a confirmation. A
 * button click validates the fields, checks that both passwords match and, if the device is
 * online, sends the request through Retrofit. On result "200" the stored username is cleared and
 * LoginActivity opens after one second. The back key and the on-screen back arrow both need two
 * presses within two seconds to leave for the home screen.
 */
package com.example.chand.bankproject.Activitys.ForgotPass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.CustomTextView.SetTypeFaceClass;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ResetPasswordTask;
import com.example.chand.bankproject.Network.Model.ResetPasswordResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.Validation.validation;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {


    private Button btn;
    private CoordinatorLayout coordinatorLayout;
    private EditText username_txt,pass_txt,cpass_txt;
    private TextInputLayout username_inp,pass_inp,cpass_inp;

    private String user,pass,cpass,deviceToken;

    private Intent intent;

    private ImageView imageView;

    ProgressDialog progressDialog;

    /**
     * True only during the two-second window after a first back press; onBackPressed sets it and a
     * delayed Handler clears it.
     */
    boolean doublebackexit=false;

    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        init();
    }


    /**
     * The back arrow calls onBackPressed rather than finish, so it follows the same two-press rule
     * as the device back key.
     */
    public void init()
    {
        imageView=findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        deviceToken= Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        intent=getIntent();
        apiService= APICALL.getApiInstance(this);
        coordinatorLayout=findViewById(R.id.forgot_pass_coordinate);
        username_txt=findViewById(R.id.username_text_forgot_pass);
        pass_txt=findViewById(R.id.password_text_forgot_pass);
        cpass_txt=findViewById(R.id.conf_password_text_forgot_pass);


        username_inp=findViewById(R.id.text_input_username_forgot_pass);
        pass_inp=findViewById(R.id.text_input_password_forgot_pass);
        cpass_inp=findViewById(R.id.text_input_conf_password_forgot_pass);

        SetTypeFaceClass.setFallingSkyTypeFace(username_inp,this);
        SetTypeFaceClass.setFallingSkyTypeFace(username_txt,this);
        SetTypeFaceClass.setFallingSkyTypeFace(pass_inp,this);
        SetTypeFaceClass.setFallingSkyTypeFace(pass_txt,this);
        SetTypeFaceClass.setFallingSkyTypeFace(cpass_inp,this);
        SetTypeFaceClass.setFallingSkyTypeFace(cpass_txt,this);
        btn=findViewById(R.id.forgot_pass_btn);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));


        btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Only the reset button is handled. The three fields are read again on every click, so
        // ResetPassword always sends the current text.
        if (v== btn){
            pass=pass_txt.getText().toString();
            cpass=cpass_txt.getText().toString();
            user=username_txt.getText().toString();
        if (validate()) {
            // The match is case-sensitive and is checked only after validate passes.
            if (pass.equals(cpass)) {

                ResetPassword();
            } else {
                Toast.makeText(this, "Password Doesn't Matches", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this, "Please Fill All Fields Properly", Toast.LENGTH_SHORT).show();
        }
        }

    }


    /**
     * Returns true only when the username has text, both password fields pass passwordValidate,
     * and the username is 8 to 30 characters long.
     */
    public boolean validate()
    {
        boolean flag=false;
        if (validation.hasText(username_txt) && validation.passwordValidate(pass_txt) && validation.passwordValidate(cpass_txt))
        {
             // For example a 7-character username fails and gets the error on its field, while 8
             // or 30 characters pass; if the first check fails, no error is set here.
             if (username_txt.getText().length()>7 && username_txt.getText().length()<=30)
             {
                 flag=true;
             }
             else
             {
                 username_txt.setError("Length Must be 8 to 30");
             }
        }

        return flag;

    }


    /**
     * Checks connectivity first; offline, only a toast is shown and no request is made.
     */
    public void ResetPassword()
    {
        if (Util.isInternetAvaliable(getApplicationContext()))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            // The runnable runs on AsyncTask's background executor. enqueue is itself
            // asynchronous, so the UI updates are posted back with runOnUiThread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {

                    ResetPasswordTask resetPasswordTask=new ResetPasswordTask(user,pass,cpass,deviceToken);
                    Call<ResetPasswordResult> resetPassResult = apiService.getResetPassResult(resetPasswordTask);

                      resetPassResult.enqueue(new retrofit2.Callback<ResetPasswordResult>() {
                          @Override
                          public void onResponse(Call<ResetPasswordResult> call, final Response<ResetPasswordResult> response) {
                              // Retrofit gives a null body for unsuccessful HTTP responses. Those
                              // are routed to onFailure as an HttpException, so the dialog still
                              // closes and a message is shown.
                              if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      Log.i("res",response.toString());
                                          progressDialog.cancel();
                                          // Both branches show the server's message; only "200",
                                          // ignoring case, moves on to login.
                                          if (response.body().getResult().equalsIgnoreCase("200")) {
                                              Toast.makeText(ForgotPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                              // Waits 1000 ms so the success toast shows before
                                              // switching screens.
                                              new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      // Storing null under USERNAME clears the saved
                                                      // username, so login does not reuse the old value.
                                                      Configration.setSharedPreference(getApplicationContext(), constant.PrefsName, constant.USERNAME, null);
                                                      startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));

                                                  }
                                              },1000);
                                          } else {
                                              Toast.makeText(ForgotPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                          }
                                      }

                              });

                          }

                          @Override
                          public void onFailure(Call<ResetPasswordResult> call, final Throwable t) {

                              // Network errors and non-success responses both end here, showing
                              // the throwable's message on the main thread.
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      progressDialog.cancel();
                                      Toast.makeText(ForgotPasswordActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                                  }
                              });

                          }
                      });
                }
            });
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A first press only arms the flag and shows a hint; a second press inside the window leaves
     * the app.
     */
    @Override
    public void onBackPressed() {
        if (doublebackexit)
        {
            // ACTION_MAIN with CATEGORY_HOME brings up the device home screen, and finish then
            // removes this screen.
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else {
            doublebackexit = true;
            Toast.makeText(this, "Please Press Back Again To Exit", Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag is reset, so a press after that counts as a first press
            // again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doublebackexit = false;

                }
            }, 2000);

        }
    }
}
