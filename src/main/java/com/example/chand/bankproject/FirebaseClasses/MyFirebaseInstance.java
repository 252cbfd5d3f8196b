/*
 * Called by Firebase when the instance ID token changes. It fetches the new token and writes it to
 * the PrefsData preferences under the device token key, so the latest value survives restarts.
 */
package com.example.chand.bankproject.FirebaseClasses;

import android.util.Log;

import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstance extends FirebaseInstanceIdService{

    private String Tag = "FirebaseInstanceToken";

    @Override
    public void onTokenRefresh() {
        // getToken returns null when no token is available yet, and that null is then stored as
        // is.
        String refreshToken = FirebaseInstanceId.getInstance().getToken();

        Log.e("Refresh Token","device token refreshed");

        Configration.setSharedPreference(getApplicationContext(),constant.PrefsName,constant.deviceToken,refreshToken);
    }
}
