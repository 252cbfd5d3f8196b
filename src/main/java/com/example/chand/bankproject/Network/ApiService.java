/*
 * Describes the bank's web service to Retrofit: each method POSTs its argument as the request body
 * to a relative path and maps the reply with the converter the Retrofit instance is built with.
 * Most methods return a Call, which runs once through execute or enqueue and must be cloned to
 * retry. Three return an RxJava Single that starts the request on subscription. Four return a raw
 * ResponseBody that callers parse themselves. The path constants at the top feed the @POST
 * annotations.
 */
package com.example.chand.bankproject.Network;

import com.example.chand.bankproject.Network.JsonRequest.ActiveAccountsTasks;
import com.example.chand.bankproject.Network.JsonRequest.AddBeneficiaryTask;
import com.example.chand.bankproject.Network.JsonRequest.AllBeneficiaryTask;
import com.example.chand.bankproject.Network.JsonRequest.BankLogoTasks;
import com.example.chand.bankproject.Network.JsonRequest.CancelPayRequest;
import com.example.chand.bankproject.Network.JsonRequest.CheckBookRequestTask;
import com.example.chand.bankproject.Network.JsonRequest.CreateUserTask;
import com.example.chand.bankproject.Network.JsonRequest.DetailedStatementTask;
import com.example.chand.bankproject.Network.JsonRequest.FinalTransactionTask;
import com.example.chand.bankproject.Network.JsonRequest.ForgotPasswordTask;
import com.example.chand.bankproject.Network.JsonRequest.ForgotPinTasks;
import com.example.chand.bankproject.Network.JsonRequest.ForgotUsernameTask;
import com.example.chand.bankproject.Network.JsonRequest.GeneratePinTasks;
import com.example.chand.bankproject.Network.JsonRequest.IMPSTask;
import com.example.chand.bankproject.Network.JsonRequest.LoginTask;
import com.example.chand.bankproject.Network.JsonRequest.MasterListTasks;
import com.example.chand.bankproject.Network.JsonRequest.MiniStatementTask;
import com.example.chand.bankproject.Network.JsonRequest.OtpRequestTask;
import com.example.chand.bankproject.Network.JsonRequest.OtpValidationTask;
import com.example.chand.bankproject.Network.JsonRequest.RegisterationTask;
import com.example.chand.bankproject.Network.JsonRequest.ResetPasswordTask;
import com.example.chand.bankproject.Network.JsonRequest.StopPayRequestTasks;
import com.example.chand.bankproject.Network.JsonRequest.UpdatePinTasks;
import com.example.chand.bankproject.Network.JsonRequest.ValidateDeviceIDTasks;
import com.example.chand.bankproject.Network.JsonRequest.ValidateDeviceTasks;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.Network.Model.AddAccount;
import com.example.chand.bankproject.Network.Model.AddBeneficiaryResult;
import com.example.chand.bankproject.Network.Model.AllBeneficiaryResult;
import com.example.chand.bankproject.Network.Model.BankLogoList;
import com.example.chand.bankproject.Network.Model.CheckBookRequestResult;
import com.example.chand.bankproject.Network.Model.CreateUserResult;
import com.example.chand.bankproject.Network.Model.DetailedStatementList;
import com.example.chand.bankproject.Network.Model.DeviceIDResult;
import com.example.chand.bankproject.Network.Model.DeviceValidateResult;
import com.example.chand.bankproject.Network.Model.FinalTransactionResult;
import com.example.chand.bankproject.Network.Model.ForgotPasswordResult;
import com.example.chand.bankproject.Network.Model.ForgotPinResult;
import com.example.chand.bankproject.Network.Model.ForgotUsernameResult;
import com.example.chand.bankproject.Network.Model.IMPSResult;
import com.example.chand.bankproject.Network.Model.LoginResult;
import com.example.chand.bankproject.Network.Model.MasterListResult;
import com.example.chand.bankproject.Network.Model.MiniStatementList;
import com.example.chand.bankproject.Network.Model.OtpResult;
import com.example.chand.bankproject.Network.Model.PinGeneratResult;
import com.example.chand.bankproject.Network.Model.PinUpdateResult;
import com.example.chand.bankproject.Network.Model.RegisterResult;
import com.example.chand.bankproject.Network.Model.ResetPasswordResult;
import com.example.chand.bankproject.Network.Model.StopPaymentResult;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    //Urls

    String TOKEN_CHECK = "app/checkDeviceId";
    /**
     * Interface fields are implicitly public static final, so each string is a compile-time
     * constant that an annotation may use. The paths have no leading slash, so Retrofit appends
     * them to the base URL's path rather than the host root; for this the base URL must end in a
     * slash.
     */
    String DEVICE_VALIDATION = "app/validateDevice";
    String LOGIN_WEBSERVICE = "app/login";
    String OTP_WEBSERVICE = "app/otpValidation";
    String OTP_GENERATE_WEBSERVICE = "app/otpGeneration";
    String REGISTER_WEBSERVICE = "app/onlineUserRegistration";
    String CREATE_USER_WEBSERVICE = "app/userCreation";
    String FORGOT_PASSWORD = "app/forgotPassword";
    String FORGOT_USERNAME = "app/forgotUserName";
    String FORGOT_PIN = "app/forgotMPin";
    String GENERATE_PIN = "app/mpinGeneration";
    String PIN_UPDATE = "app/mobilePinUpdation";
    String UPDATE_PASSWORD = "app/userUpdation";
    String MASTER_LIST = "app/masterList";
    String IMPS = "app/logImpsRequest";
    String BENEFICIARYADD = "app/addInterBankBeneficiary";
    String ALLBENEF = "app/fetchInterBankBeneficiary";
    String FINALT = "app/validateImpsOTP";
    String MINI_STATEMENT = "app/miniStatement";
    String DETAILED_STATEMENT = "app/detailStatement";
    String ACTIVE_ACCOUNTS = "app/activeAccounts";
    String POSITIVE_PAY_STATUS ="app/positivePayStatus";
    String BANK_LOGO = "app/bankLogo";
    String ADD_ACCOUNT = "app/positivePayInput";
    String CHECKBOOK_REQUEST = "app/chequeBookRequest";
    String CANCEL_POSITIVE_PAY = "app/cancelPostivePay";
    String STOP_PAYMENT = "app/stopPayment";

    @POST(TOKEN_CHECK)
    Call<DeviceIDResult> getTokenResult(@Body ValidateDeviceIDTasks data);


    @POST(DEVICE_VALIDATION)
    Call<DeviceValidateResult> getDeviceValResult(@Body ValidateDeviceTasks data);


    @POST(LOGIN_WEBSERVICE)
    Call<LoginResult> getLoginResult(@Body LoginTask data);


    /**
     * OTP validation and OTP generation below both map their reply to OtpResult, so that one model
     * has to cover both responses.
     */
    @POST(OTP_WEBSERVICE)
    Call<OtpResult> getOtpResult(@Body OtpValidationTask data);


    @POST(OTP_GENERATE_WEBSERVICE)
    Call<OtpResult> generateOtp(@Body OtpRequestTask data);


    @POST(REGISTER_WEBSERVICE)
    Call<RegisterResult> getRegisterResult(@Body RegisterationTask data);


    @POST(CREATE_USER_WEBSERVICE)
    Call<CreateUserResult> createUserResult(@Body CreateUserTask data);


    @POST(FORGOT_PASSWORD)
    Call<ForgotPasswordResult> forgotPasswordResult(@Body ForgotPasswordTask data);

    @POST(FORGOT_USERNAME)
    Call<ForgotUsernameResult> getForgotUsername(@Body ForgotUsernameTask data);


    /**
     * Posts ForgotPinTasks to FORGOT_PIN. Its name is shared with the checkbook request at the
     * end: the two are overloads, and the argument's compile-time type alone decides which path
     * and result type a call gets.
     */
    @POST(FORGOT_PIN)
    Call<ForgotPinResult> getCheckbookRequestResult(@Body ForgotPinTasks data);

    @POST(GENERATE_PIN)
    Call<PinGeneratResult> generatePinResult(@Body GeneratePinTasks data);


    @POST(PIN_UPDATE)
    Call<PinUpdateResult> getPinUpdaterResult(@Body UpdatePinTasks data);


    @POST(UPDATE_PASSWORD)
    Call<ResetPasswordResult> getResetPassResult(@Body ResetPasswordTask data);


    @POST(MASTER_LIST)
    Call<MasterListResult> getMasterList(@Body MasterListTasks data);


    @POST(IMPS)
    Call<IMPSResult> createTransaction(@Body IMPSTask data);


    @POST(FINALT)
    Call<FinalTransactionResult> getTransactionResult(@Body FinalTransactionTask data);

    /**
     * Both beneficiary methods are named getBeneStatus. An AddBeneficiaryTask argument selects the
     * add path and an AllBeneficiaryTask argument selects the fetch path, so passing the other
     * task type calls the other endpoint without any error.
     */
    @POST(BENEFICIARYADD)
    Call<AddBeneficiaryResult> getBeneStatus(@Body AddBeneficiaryTask data);

    @POST(ALLBENEF)
    Call<AllBeneficiaryResult> getBeneStatus(@Body AllBeneficiaryTask data);

    /**
     * Retrofit accepts a Single return type only when an RxJava 2 call adapter factory is
     * registered on the builder; without one, calling the method throws. The Single sends the
     * request anew on each subscription and emits either the mapped model or an error, including
     * for non-2xx replies.
     */
    @POST(MINI_STATEMENT)
    Single<MiniStatementList> getMiniStat(@Body MiniStatementTask data);

    @POST(DETAILED_STATEMENT)
    Single<DetailedStatementList> getDetailedStatement(@Body DetailedStatementTask data);

    /**
     * Same path as getActiveAccounts below, here returned raw instead of parsed. A ResponseBody
     * holds its connection until it is fully read or closed, so callers must consume or close it.
     */
    @POST(ACTIVE_ACCOUNTS)
    Call<ResponseBody> getActiveAccountList(@Body ActiveAccountsTasks data);

    /**
     * Positive pay status reuses ActiveAccountsTasks as its body, so it sends the same fields as
     * the active accounts request.
     */
    @POST(POSITIVE_PAY_STATUS)
    Call<ResponseBody> getPositivePayStatusList(@Body ActiveAccountsTasks data);

    @POST(ACTIVE_ACCOUNTS)
    Single<ActiveAccountsList> getActiveAccounts(@Body ActiveAccountsTasks data);

    @POST(BANK_LOGO)
    Call<BankLogoList> getBankLogo(@Body BankLogoTasks data);

    /**
     * The body type comes from the Model package, not from JsonRequest, and the reply is left raw
     * for the caller to parse and close.
     */
    @POST(ADD_ACCOUNT)
    Call<ResponseBody> addAccount(@Body AddAccount data);

    @POST(CANCEL_POSITIVE_PAY)
    Call<ResponseBody> cancelPositivePay(@Body CancelPayRequest data);

    @POST(STOP_PAYMENT)
    Call<StopPaymentResult> setStopPayment(@Body StopPayRequestTasks data);

    /**
     * Checkbook request: this overload of getCheckbookRequestResult is picked when the argument is
     * a CheckBookRequestTask.
     */
    @POST(CHECKBOOK_REQUEST)
    Call<CheckBookRequestResult> getCheckbookRequestResult(@Body CheckBookRequestTask data);

}
