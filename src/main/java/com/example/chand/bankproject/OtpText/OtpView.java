/*
 * A text field that takes its code length from the android:maxLength attribute, or 6 without it,
 * and watches every edit. After any change that leaves the trimmed text exactly that long, it
 * passes that text to the listener. getOTP and setOTP trim spaces at both ends.
 */
package com.example.chand.bankproject.OtpText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A code field whose length is its android:maxLength. The listener hears once the whole code is
 * typed. Blanks given to setOTP clear the field.
 */
@SuppressLint("AppCompatCustomView")
public class OtpView extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int length;
    private OtpListener listener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the raw layout attributes in the android namespace, so maxLength 4 gives a
        // 4-character code.
        length = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every change, so typing the last digit calls the listener once,
                // and a setText of another full code calls it again; with no listener set, nothing
                // happens.
                if (listener != null && getOTP().length() == length) {
                    listener.onOtpEntered(getOTP());
                }
            }
        });
    }

    public void setListener(OtpListener listener) {
        this.listener = listener;
    }

    public String getOTP() {
        return getText().toString().trim();
    }

    public void setOTP(String otp) {
        // otp must not be null, since trim is called on it directly.
        setText(otp.trim());
    }
}
