/*
 * TextView subclass that sets the shared CriqueGrotesk typeface in each of its three constructors,
 * so it shows that font whether built in code or inflated from a layout.
 */
package com.example.chand.bankproject.CustomTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Silences the lint warning that asks custom views to extend AppCompatTextView.
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextView2 extends TextView{

    public CustomTextView2(Context context) {
        super(context);
        setTypeface(CriqueGrotesk.getInstance(context).getTypeFace());
    }

    public CustomTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CriqueGrotesk.getInstance(context).getTypeFace());
    }

    public CustomTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(CriqueGrotesk.getInstance(context).getTypeFace());
    }
}
