/*
 * Same lazy single-instance cache as CriqueGrotesk, but for FallingSky.otf. getTypeFace reads the
 * static field, which stays null until getInstance has run once.
 */
package com.example.chand.bankproject.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;

public class FallingSky {
    private static Typeface typeface;
    private static FallingSky instance;
    public static FallingSky getInstance(Context context) {
        synchronized (FallingSky.class) {
            if (instance == null) {
                instance = new FallingSky();
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "font/FallingSky.otf");
            }
            return instance;
        }
    }
    public Typeface getTypeFace() {
        return typeface;
    }
}
