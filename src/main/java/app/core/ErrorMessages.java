package app.core;

import android.text.TextUtils;

import com.liulishuo.frame.api.MyRetrofitError;

/**
 * The text shown for a failed request: the server's message when its error body has one, else
 * a network error.
 */
public class ErrorMessages {

    public static String getMessage(Throwable e) {
        MyRetrofitError err = MyRetrofitError.buildMyRetrofitError(e);
        if (err != null && err.getDetail() != null && !TextUtils.isEmpty(err.getDetail().getMessage())) {
            return err.getDetail().getMessage();
        }
        return "网络错误";
    }

    public static String getErrorMessage(Throwable e) {
        return getMessage(e);
    }
}
