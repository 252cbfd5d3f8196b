/*
 * Runs a login screen whose one fragment switches between three panels: username/password login,
 * PIN login and PIN creation. The username/password panel is also reused for the forgot-username
 * and forgot-password requests. onClick decides what each tap does from three mode flags and fills
 * the shared fields user, pass and pinVal before calling pinLoginWebservice, calling
 * generatePinWebservice or sending a forgot request inline. Every request goes through the
 * Retrofit ApiService while a non-cancelable progress dialog is shown, and every callback sends an
 * empty response body to its own onFailure so the dialog is closed there. A successful call opens
 * OtpActivity or UserDashBoardActivity, with the device token, temporary username and session
 * token read from shared preferences.
 */
package com.example.chand.bankproject.Activitys.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.CustomTextView.SetTypeFaceClass;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ForgotPasswordTask;
import com.example.chand.bankproject.Network.JsonRequest.ForgotUsernameTask;
import com.example.chand.bankproject.Network.JsonRequest.GeneratePinTasks;
import com.example.chand.bankproject.Network.JsonRequest.LoginTask;
import com.example.chand.bankproject.Network.Model.ForgotPasswordResult;
import com.example.chand.bankproject.Network.Model.ForgotUsernameResult;
import com.example.chand.bankproject.Network.Model.LoginResult;
import com.example.chand.bankproject.Network.Model.PinGeneratResult;
import com.example.chand.bankproject.OtpText.OtpView;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.Validation.validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Also implements LoginActivity.ClearData, so the host activity can blank the credential fields
 * through cleardata.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, LoginActivity.ClearData {
    private TextInputLayout usernameInput, passwordInput, pinUsernameInput, pinPasswordInput;
    private TextView passLog,forgotPass,forgotUser,pinLog,backLogin,createPin;
    private Button logBtn,pinLogBtn,createBtn;
    private ConstraintLayout loginLay,pinLay,createLay,constraintLayout;
    /**
     * The three mode flags decide what logBtn sends. init, showLoginWindow and the two forgot
     * branches of onClick each leave exactly one of them true.
     */
    private boolean loginFlag,forgotPassFlag,forgotUserFlag;
    private OtpView otpView,createPinOtp;
    private View view;
    private ProgressDialog progressDialog;
    /**
     * pinVal is set just before each login call: empty for a password login, the OtpView value for
     * a PIN login. deviceTok is read once in init and sent with every request.
     */
    private String pinVal="",deviceTok="";

    private EditText usernameEditText,PasswordEditText,pinUsernameEditText,pinPasswordEditText;
    /**
     * Scratch fields filled in onClick and read later by pinLoginWebservice and by the callbacks.
     * In forgot-password mode pass holds the customer id, not a password.
     */
    private String user,pass;
    private ApiService apiService;
    private static String tag=LoginFragment.class.getSimpleName();

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment always gets an empty argument bundle.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_login, container, false);
        // These two fields must be looked up before init runs, because init clears them and sets
        // their typeface without finding them again.
        usernameEditText=view.findViewById(R.id.username_text11);
        PasswordEditText=view.findViewById(R.id.password_text11);
        usernameEditText.setText("");
        PasswordEditText.setText("");
        init();
        return view;
    }
    /**
     * Needs view to be inflated already, since every lookup here goes through it. Call it only
     * from onCreateView, after the inflate.
     */
    public void init(){
        // The stored token may be null or empty. The PIN login branch of onClick checks for both
        // before it sends anything.
        deviceTok=Configration.getSharedPreference(getActivity(),constant.deviceToken);
        apiService= APICALL.getApiInstance(getActivity());
        if(DashboardBean.logStatus) {
            Log.i(tag, "Device Token : " + deviceTok);
        }
        backLogin=view.findViewById(R.id.textViewLogin);
        backLogin.setVisibility(View.GONE);
        // The back link is hidden at start. It is shown by the PIN and forgot branches and leads
        // back to the password login panel.
        backLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginWindow();
                backLogin.setVisibility(View.GONE);
            }
        });
        passLog=view.findViewById(R.id.pass_btn);
        pinLog=view.findViewById(R.id.pin_btn);
        forgotUser=view.findViewById(R.id.forgot_btn);
        forgotPass=view.findViewById(R.id.forgot_pass_btn);
        createPin=view.findViewById(R.id.create_pin_txt);
        loginLay=view.findViewById(R.id.login_constraint);
        pinLay=view.findViewById(R.id.pin_login_constraint);
        createLay=view.findViewById(R.id.create_pin_constraint);
        constraintLayout=view.findViewById(R.id.login_frag_main);
        usernameInput=view.findViewById(R.id.text_input_username);
        passwordInput=view.findViewById(R.id.text_input_password);
        pinPasswordInput=view.findViewById(R.id.text_pin_input_password);
        pinPasswordEditText=view.findViewById(R.id.pin_password_text);
        usernameEditText.setText("");
        PasswordEditText.setText("");
        pinPasswordEditText.setText("");
        SetTypeFaceClass.setFallingSkyTypeFace(usernameInput,getActivity());
        SetTypeFaceClass.setFallingSkyTypeFace(usernameEditText,getActivity());
        SetTypeFaceClass.setFallingSkyTypeFace(passwordInput,getActivity());
        SetTypeFaceClass.setFallingSkyTypeFace(PasswordEditText,getActivity());
        SetTypeFaceClass.setFallingSkyTypeFace(pinPasswordInput,getActivity());
        SetTypeFaceClass.setFallingSkyTypeFace(pinPasswordEditText,getActivity());
        logBtn=view.findViewById(R.id.login_pass_btn);
        pinLogBtn=view.findViewById(R.id.login_pin_btn);
        createBtn=view.findViewById(R.id.create_pin_btn);
        otpView=view.findViewById(R.id.login_pin_otp);
        createPinOtp=view.findViewById(R.id.create_pin_otp);
        // One dialog is built here and reused by every request. Each request sets its message and
        // non-cancelable flag again before showing it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        // Start in plain login mode, so the first tap on logBtn is a username/password login.
        loginFlag=true;
        forgotPassFlag=false;forgotUserFlag=false;
        passLog.setOnClickListener(this);
        pinLog.setOnClickListener(this);
        createPin.setOnClickListener(this);
        forgotUser.setOnClickListener(this);
        forgotPass.setOnClickListener(this);
        logBtn.setOnClickListener(this);
        pinLogBtn.setOnClickListener(this);
        createBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // beginDelayedTransition records the layout now, so it has to run before any of the
        // visibility changes below. The changes made later in this same click are then animated
        // with a fade and a bounds change. On versions older than KitKat the panels switch without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Transition transition= new TransitionSet()
                    .addTransition(new Fade())
                    .addTarget(loginLay)
                    .addTarget(pinLay)
                    .addTarget(createLay)
                    .addTransition(new ChangeBounds());
            TransitionManager.beginDelayedTransition(constraintLayout,transition);
        }
        // Writing four spaces resets the PIN entry before going back to the password panel.
        if(v==passLog){ otpView.setOTP("    ");
            showLoginWindow();

        }else if(v==pinLog){
            // Shows only the PIN panel and marks the PIN tab as selected with white text and the
            // ellipse background. The mode flags are not changed, so logBtn keeps the mode it had.
            loginLay.setVisibility(View.GONE);pinLay.setVisibility(View.VISIBLE);createLay.setVisibility(View.GONE);
            backLogin.setVisibility(View.VISIBLE);
            pinLog.setTextColor(getActivity().getResources().getColor(R.color.white));
            passLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.ecllipse_button_background));
            passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
        }else if(v==createPin){
            // Shows the PIN creation panel and draws both tabs as unselected. createBtn then sends
            // the password and the new PIN from this panel.
            loginLay.setVisibility(View.GONE);pinLay.setVisibility(View.GONE);createLay.setVisibility(View.VISIBLE);
            pinLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            passLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
            passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
        }else if(v==forgotUser){
            // Forgot-username mode reuses the username field as a numeric customer id field and
            // hides the password field. logBtn then sends only the customer id. Example: after
            // this tap loginFlag=false and forgotUserFlag=true, so the second branch under logBtn
            // runs.
            usernameInput.setHint(getResources().getString(R.string.customer_id));
            passwordInput.setVisibility(View.GONE);
            backLogin.setVisibility(View.VISIBLE);
            usernameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            forgotPass.setVisibility(View.GONE);forgotUser.setVisibility(View.GONE);
            usernameEditText.setText("");PasswordEditText.setText("");
            logBtn.setText(getResources().getString(R.string.reset_user));
            pinLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            passLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
            passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
            loginFlag=false;forgotPassFlag=false;forgotUserFlag=true;
        }else if(v==forgotPass){
            // Forgot-password mode keeps the username field and turns the password field into a
            // numeric customer id field. ForgotPasswordTask is then built from the username and
            // the customer id. showLoginWindow later restores the password input type and hint.
            passwordInput.setHint(getResources().getString(R.string.customer_id));
            backLogin.setVisibility(View.VISIBLE);
            PasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            forgotPass.setVisibility(View.GONE);forgotUser.setVisibility(View.GONE);
            usernameEditText.setText("");PasswordEditText.setText("");
            logBtn.setText(getResources().getString(R.string.reset_pass));
            pinLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            passLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
            pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
            passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
            loginFlag=false;forgotPassFlag=true;forgotUserFlag=false;
        }else if(v==logBtn){
            // Only one flag is true at a time, so this chain picks exactly one of login, forgot
            // username and forgot password.
            if(loginFlag) {
                if (validate()) {
                    user = usernameEditText.getText().toString();
                    pass = PasswordEditText.getText().toString();
                    // Cleared so that a PIN typed earlier in the PIN panel is not sent with a
                    // password login.
                    pinVal="";
                    pinLoginWebservice(constant.LoginWithUserPass);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
                }
            }else if(forgotUserFlag){
                if(validation.hasText(usernameEditText)){
                   progressDialog.setMessage(getResources().getString(R.string.pleasewait));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                user=usernameEditText.getText().toString();
                    ForgotUsernameTask forgotUsernameTask=new ForgotUsernameTask(user,deviceTok);
                    Call<ForgotUsernameResult> forgotResult=apiService.getForgotUsername(forgotUsernameTask);
                    forgotResult.enqueue(new Callback<ForgotUsernameResult>() {
                        @Override
                        public void onResponse(Call<ForgotUsernameResult> call, Response<ForgotUsernameResult> response) {
                            // A response with no body is passed on as an HttpException to
                            // onFailure. That keeps the dismiss and the error toast in one place
                            // and stops the null body from being read below.
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                               progressDialog.dismiss();
                            Toast.makeText(getActivity(),response.body().getResult(),Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<ForgotUsernameResult> call, Throwable t) {
                           progressDialog.dismiss();
                            Toast.makeText(getActivity(),"Connection Failure",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            }else if(forgotPassFlag){
                // Needs both the username and the customer id, which validate checks on the two
                // shared EditTexts.
                if(validate()){
                  progressDialog.setMessage(getResources().getString(R.string.pleasewait));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                   user=usernameEditText.getText().toString();
                    pass=PasswordEditText.getText().toString();
                    ForgotPasswordTask forgotPasswordTask=new ForgotPasswordTask(user,pass,deviceTok);
                    Call<ForgotPasswordResult> forgotResult=apiService.forgotPasswordResult(forgotPasswordTask);
                    forgotResult.enqueue(new Callback<ForgotPasswordResult>() {
                        @Override
                        public void onResponse(Call<ForgotPasswordResult> call, Response<ForgotPasswordResult> response) {
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                                if(DashboardBean.logStatus)
                                    Log.e("Reset Response",response.body().getStatus());
                                  progressDialog.dismiss();
                            // The status is compared as the text "200", ignoring case. Any other
                            // status shows the server's result text instead of opening the OTP
                            // screen.
                            if(response.body().getStatus().equalsIgnoreCase("200")) {
                                Intent i=new Intent(getActivity(),OtpActivity.class);
                                i.putExtra("top", "Forgot Password");
                                i.putExtra("username", user);
                                i.putExtra("status11", "hello");
                                i.putExtra("message", response.body().getResult());
                                i.putExtra(constant.requestType,constant.forgotRqst);
                                startActivity(i);
                            }else
                                Toast.makeText(getActivity(),response.body().getResult(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<ForgotPasswordResult> call, Throwable t) {
                            // cancel also dismisses the dialog.
                            progressDialog.cancel();
                            Toast.makeText(getActivity(),t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            }
        }else if(v==pinLogBtn){
            // PIN login is allowed only after an earlier session saved a device token, a temporary
            // username and a session token. Example: if deviceTok is "" or either preference is
            // null, only the first-log-in toast is shown.
            if(deviceTok!=null&&!deviceTok.equalsIgnoreCase("") && Configration.getSharedPreference(getActivity(), constant.tempUserName)!=null && Configration.getSharedPreference(getActivity(),constant.Token)!=null) {
                user = Configration.getSharedPreference(getActivity(), constant.tempUserName);
                pass = "";
                pinVal = otpView.getOTP();
                // pass stays empty and the stored username stands in for a typed one. Both the
                // username and the PIN read from the OtpView must be non-empty.
                if (!user.equalsIgnoreCase("") && !pinVal.equalsIgnoreCase(""))
                    pinLoginWebservice(constant.LoginMpin);
                else
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_fill_proper), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getActivity(),getResources().getString(R.string.first_log_user_pass),Toast.LENGTH_SHORT).show();
                Toast.makeText(getActivity(),getResources().getString(R.string.first_log_user_pass),Toast.LENGTH_SHORT).show();
            }
        }else if(v==createBtn){
            // The password field and the PIN field of the creation panel go straight to the
            // request. No local check is made before sending.
            generatePinWebservice(pinPasswordEditText.getText().toString(),createPinOtp.getOTP());
        }
    }
    /**
     * The internet check runs before the dialog is shown, so the offline branch only has to show a
     * toast.
     */
    public void generatePinWebservice(String cpass,String cotp){
        if(Util.isInternetAvaliable(getActivity())) {
            DashboardBean.hideKeyboard(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The PIN is created for the temporary username in preferences, not for whatever is
            // typed in the login panel.
            GeneratePinTasks generatePinTasks = new GeneratePinTasks(Configration.getSharedPreference(getActivity(), constant.tempUserName),cpass,cotp,deviceTok);
            Call<PinGeneratResult> pinGeneratResultCall = apiService.generatePinResult(generatePinTasks);
            pinGeneratResultCall.enqueue(new Callback<PinGeneratResult>() {
                @Override
                public void onResponse(Call<PinGeneratResult> call, Response<PinGeneratResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                     progressDialog.dismiss();
                    try {
                        // Success is recognised only by an exact match of the message text,
                        // ignoring case. Any other message leaves the panels as they are and shows
                        // nothing.
                        if (response.body().getMessage().equalsIgnoreCase("Moblie Pin Generate Successfully")) {

                            // After a one-second delay the PIN login panel is shown, laid out the
                            // same way as the PIN tab branch of onClick.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The user may have left the screen during the delay.
                                    if(!isAdded()) return;
                                    loginLay.setVisibility(View.GONE);pinLay.setVisibility(View.VISIBLE);createLay.setVisibility(View.GONE);
                                    pinLog.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    passLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
                                    pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.ecllipse_button_background));
                                    passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
                                }
                            }, 1000);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<PinGeneratResult> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(getActivity(),getResources().getString(R.string.please_check_internet),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends user, pass and pinVal exactly as the caller left them. Example: a PIN login sends
     * pass="" and the PIN, while a password login sends the typed password and pinVal="".
     */
    public void pinLoginWebservice(String LoginType){
        DashboardBean.hideKeyboard(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        // The dialog is shown before the internet check, so the offline branch has to dismiss it
        // again.
        progressDialog.show();
        if(Util.isInternetAvaliable(getActivity())) {
            LoginTask loginTask = new LoginTask(user, pass,LoginType,deviceTok,pinVal);
            Call<LoginResult> loginResultCall = apiService.getLoginResult(loginTask);
            loginResultCall.enqueue(new Callback<LoginResult>() {
                @Override
                public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    if(DashboardBean.logStatus)
                        Log.e("Login Response",response.body().getResult());
                     progressDialog.cancel();
                    // A null status is treated as a failure, and the result text is then passed
                    // through DashboardBean.validateJSON to build the toast.
                    if(response.body().getStatus()!=null&&response.body().getStatus().equalsIgnoreCase("200")) {
                        // The username is saved on any status-200 response, before the
                        // device-check branch below is chosen.
                        Configration.setSharedPreference(getActivity(), constant.PrefsName, constant.USERNAME, user);
                        // A result equal to the localized validate_device text means the device
                        // still needs OTP confirmation. OtpActivity is then opened with the login
                        // request type instead of the dashboard.
                        if (response.body().getResult().equalsIgnoreCase(getResources().getString(R.string.validate_device))) {
                            Intent i = new Intent(getActivity(), OtpActivity.class);
                            i.putExtra("username", user);
                            i.putExtra("message", response.body().getResult());
                            i.putExtra(constant.requestType,constant.loginRqst);
                            // The fields are cleared before the OTP screen opens, so the
                            // credentials are gone when the user returns.
                            usernameEditText.setText("");
                            PasswordEditText.setText("");
                            startActivity(i);
                        }else {
                            // Only a password login stores the returned token. A PIN login keeps
                            // the token saved earlier, which the PIN button also requires.
                            if(LoginType.equalsIgnoreCase(constant.LoginWithUserPass))
                                Configration.setSharedPreference(getActivity(), constant.PrefsName, constant.Token, response.body().getToken());
                            Intent i = new Intent(getActivity(), UserDashBoardActivity.class);
                            startActivity(i);
                        }
                    }else
                        Toast.makeText(getActivity(), DashboardBean.validateJSON(response.body().getResult()), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<LoginResult> call, Throwable t) {
                    progressDialog.cancel();
                    Toast.makeText(getActivity(),t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when both the username and the password fields have text according to
     * validation.hasText. The forgot-password branch uses the same check, with the customer id in
     * the password field.
     */
    public boolean validate()
    {
        return validation.hasText(usernameEditText) && validation.hasText(PasswordEditText);
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Puts the screen back into plain login mode: panels, hints, input types, button text, tab
     * colours and flags all return to what init and the password tab set. Both the back link and
     * the password tab lead here.
     */
    public void showLoginWindow(){
        loginLay.setVisibility(View.VISIBLE);pinLay.setVisibility(View.GONE);createLay.setVisibility(View.GONE);
        backLogin.setVisibility(View.GONE);
        usernameInput.setHint(getResources().getString(R.string.username));
        passwordInput.setHint(getResources().getString(R.string.password));
        passwordInput.setVisibility(View.VISIBLE);
        // The password field is set back to hidden text, undoing the numeric input type set by the
        // forgot-password mode.
        usernameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        PasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        usernameEditText.setText("");PasswordEditText.setText("");
        forgotPass.setVisibility(View.VISIBLE);forgotUser.setVisibility(View.VISIBLE);
        logBtn.setText(getResources().getString(R.string.login_txt));
        passLog.setTextColor(getActivity().getResources().getColor(R.color.white));
        pinLog.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
        passLog.setBackground(getActivity().getResources().getDrawable(R.drawable.ecllipse_button_background));
        pinLog.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_background));
        loginFlag=true;forgotPassFlag=false;forgotUserFlag=false;
    }

    /**
     * Blanks only the two login fields. The panel and the mode flags stay as they are.
     */
    @Override
    public void cleardata() {
        usernameEditText.setText("");
        PasswordEditText.setText("");
    }

    /**
     * Clears the credentials and the PIN each time the fragment comes back, for example on
     * returning from OtpActivity, and gives focus to the PIN field.
     */
    @Override
    public void onResume() {
        super.onResume();
        usernameEditText.setText("");
        PasswordEditText.setText("");
        otpView.setOTP("    ");
        otpView.requestFocus();
    }
}
