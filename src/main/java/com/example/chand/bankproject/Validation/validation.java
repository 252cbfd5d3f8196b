/*
 * Checks form fields in order: first that the text is not blank, then for passwords that the
 * length is 8 to 30. Each check returns false and sets the field's error at the first rule that
 * fails.
 */
package com.example.chand.bankproject.Validation;

import android.widget.EditText;

/**
 * Field checks for the forms. A failing check puts its message on the field as an error.
 */
public class validation {
    private static final String REQUIRED_MSG = "Required";
    private static final String PASSWORD_MSG = "Password must be 8 to 30 characters";

    public static boolean hasText(EditText editText) {
        // Clears any earlier error first, so a field that now passes shows no stale message.
        editText.setError(null);
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    public static boolean passwordValidate(EditText editText) {
        if (!hasText(editText)) {
            return false;
        }
        // Counts the untrimmed text, so end spaces count: seven letters plus a trailing space make
        // 8 and pass.
        int length = editText.getText().length();
        if (length < 8 || length > 30) {
            editText.setError(PASSWORD_MSG);
            return false;
        }
        return true;
    }
}
