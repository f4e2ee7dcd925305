package app.core;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Tells a mobile number (11 digits, starting with 1) from an e-mail address.
 */
public class AccountValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private static AccountValidator instance;

    public static AccountValidator getInstance() {
        if (instance == null) {
            instance = new AccountValidator();
        }
        return instance;
    }

    public boolean isMobile(String account) {
        return MOBILE.matcher(account).matches();
    }

    public boolean isEmail(String account) {
        return Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }
}
