// Stand-in for the OtpView widget of com.mukesh, which is not served here: a plain text field whose
// length is set by android:maxLength in the layout.
package com.mukesh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
