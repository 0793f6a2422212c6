package com.dorderix.mayamovil.utils;

import android.util.Patterns;

public class ValidationUtils {

    /**
     * True when the whole text is an e-mail address ("name@host.tld"). Surrounding blanks make it
     * invalid, and null throws.
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
