package app.core;

/**
 * Reads the result string that Alipay's PayTask.pay returns, of the form
 * "resultStatus={9000};memo={...};result={...}". The string is set in the static field result
 * before the checks are called. Status 9000 is paid, 6001 cancelled by the user, 6002 a network
 * failure; any other status is a failed payment.
 */
public class PayResult {
    public static String result;

    private static String status() {
        if (result != null) {
            for (String part : result.split(";")) {
                if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                    return part.substring("resultStatus={".length(), part.length() - 1);
                }
            }
        }
        return "";
    }

    public static boolean isSuccess() {
        return "9000".equals(status());
    }

    public static boolean isCancel() {
        return "6001".equals(status());
    }

    public static boolean isNetworkInvalid() {
        return "6002".equals(status());
    }
}
