/*
 * Static helpers that load a font file from assets and set it on a given TextView, EditText,
 * TextInputLayout or Button. Each call creates a fresh Typeface instead of reusing the cached ones
 * in CriqueGrotesk or FallingSky. Each call also stores it in one shared static field.
 */
package com.example.chand.bankproject.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SetTypeFaceClass {
    /**
     * Overwritten by every helper, so it holds whichever font was loaded last, or null before any
     * call.
     */
    public static Typeface typeface;

    public static void setMFDEV010TypeFace(TextView textView, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/MFDEV010.TTF");
        textView.setTypeface(typeface);
    }

    public static void setCriqueGroteskTypeFace(TextView textView, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/CriqueGrotesk.otf");
        textView.setTypeface(typeface);
    }
    public static void setFallingSkyTypeFace(TextView textView, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/FallingSky.otf");
        textView.setTypeface(typeface);
    }

    /**
     * EditText extends TextView, so this overload is chosen only when the argument's static type
     * is EditText; it does the same as the TextView version.
     */
    public static void setFallingSkyTypeFace(EditText editText, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/FallingSky.otf");
        editText.setTypeface(typeface);
    }


    /**
     * On a TextInputLayout, setTypeface styles the hint and label views, not the text typed into
     * the inner field.
     */
    public static void setFallingSkyTypeFace(TextInputLayout editText, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/FallingSky.otf");
        editText.setTypeface(typeface);
    }
    /**
     * Button also extends TextView; these Button overloads do the same as their TextView
     * counterparts.
     */
    public static void setCriqueGroteskTypeFace(Button button, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/CriqueGrotesk.otf");
        button.setTypeface(typeface);
    }
    public static void setFallingSkyTypeFace(Button button, Context context){
        typeface= Typeface.createFromAsset(context.getAssets(), "font/FallingSky.otf");
        button.setTypeface(typeface);
    }
}
