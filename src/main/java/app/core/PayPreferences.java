package app.core;

import android.content.SharedPreferences;

/**
 * Remembers the payment method chosen last: 1 Alipay, 2 WeChat Pay, 0 none yet.
 */
public class PayPreferences {
    private static final String KEY = "pay.method";
    private static PayPreferences instance;
    private final SharedPreferences prefs;

    private PayPreferences() {
        prefs = PreferenceStore.getInstance(AppContext.getContext()).getPreferences();
    }

    public static PayPreferences getInstance() {
        if (instance == null) {
            instance = new PayPreferences();
        }
        return instance;
    }

    public int getPaymentMethod() {
        return prefs.getInt(KEY, 0);
    }

    public void setPaymentMethod(int paymentMethod) {
        prefs.edit().putInt(KEY, paymentMethod).commit();
    }
}
