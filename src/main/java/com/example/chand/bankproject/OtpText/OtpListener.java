/*
 * Callback that OtpView calls with the whole trimmed code once the field is full.
 */
package com.example.chand.bankproject.OtpText;

public interface OtpListener {
    void onOtpEntered(String otp);
}
