/*
 * Loads CriqueGrotesk.otf from assets on the first request and keeps it in a static field beside
 * one lazily made instance. Later calls ignore their context and return that same object.
 */
package com.example.chand.bankproject.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;

public class CriqueGrotesk {
    private static Typeface typeface;
    private static CriqueGrotesk instance;
    public static CriqueGrotesk getInstance(Context context) {
        synchronized (CriqueGrotesk.class) {
            if (instance == null) {
                instance = new CriqueGrotesk();
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "font/CriqueGrotesk.otf");
            }
            return instance;
        }
    }
    public Typeface getTypeFace() {
        return typeface;
    }
}
