/*
 * Holds shared static strings: the service base URL, a preferences file name with its keys,
 * request and login codes, and request-type labels.
 */
package com.example.chand.bankproject.Constant;

public class constant {

/**
 * None of these fields is final, so a reassignment anywhere changes the value that every later
 * reader sees.
 */
public static String BASE_URL = "https://netbanking.example/ibs-jsp/siplws/";

    /**
     * PrefsName and deviceToken are the file name and key that MyFirebaseInstance uses to save the
     * device token.
     */
    public static String PrefsName = "PrefsData";
    public static String Token = "token_key";
    public static String deviceToken = "DeviceToken";
    public static String customerID = "CustomerId";
    public static String AcccountNo = "AccountNo";
    public static String userName = "username";
    public static String tempUserName = "temp username";
    public static String BankName = "bank_name";
    public static String BankLogo = "bank_logo";
    public static String NoOfCheckBook = "201";
    public static String NoOfLeaves = "101";
    public static String StopReason = "008";
    public static String LoginWithUserPass= "U";
    public static String LoginMpin= "M";



    // Request types
    public static String requestType="request Type";
    public static String onlineRegistration= "IBR";
    public static String transactionRqst= "transaction";
    public static String forgotPassword= "FP";
    public static String forgotUserName= "FU";
    public static String deviceMismatch= "DMM";
    public static String transaction = "IMT";
    public static String forgotMobilePin = "FM";
    public static String loginRqst = "login";
    public static String forgotRqst = "forgot Password";
    public static String registerRqst = "register";



    /**
     * These are not the Retrofit paths: ApiService declares its own LOGIN_WEBSERVICE and
     * TOKEN_CHECK with different values.
     */
    public static String LOGIN_WEBSERVICE = "login";
    public static String TOKEN_CHECK = "check_deviceToken";

    public static String USERNAME = "username";




}
