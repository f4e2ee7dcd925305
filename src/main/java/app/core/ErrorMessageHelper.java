/*
 * Turns a failed request's Throwable into a short user message by mapping known error codes to
 * fixed texts, one of them a string resource. It then shows that message as a toast on the given
 * activity and reports whether any text was produced.
 */
package app.core;

import android.text.TextUtils;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.frame.api.MyRetrofitError;

public class ErrorMessageHelper {

    public static boolean showError(BaseFragmentActivity activity, Throwable e) {
        MyRetrofitError err = MyRetrofitError.buildMyRetrofitError(e);
        String msgShow = "";

        // When buildMyRetrofitError returns null, msgShow stays empty, so an empty toast is still
        // shown and the method returns false.
        if(err != null) {
            try {
                if(err.getDetail().getErrorCode() == 10006 || err.getDetail().getErrorCode() == 10007) {
                    msgShow = "账号已经注册";
                } else if(err.getDetail().getErrorCode() == 10005) {
                    msgShow = activity.getString(AppResources2.StringRes.blocklogin_register_email_exist_failed);
                } else if(err.getDetail().getErrorCode() == 10004 ) {
                    msgShow = "未登录";
                } else if(err.getDetail().getErrorCode() == 10003 ) {
                    msgShow = "验证码不正确";
                } else {
                    msgShow = "未知错误";
                }
                if(TextUtils.isEmpty(msgShow)) {
                    msgShow = "网络错误";
                }
            } catch (Exception error) {
                msgShow = "未知错误";
            }
        }

        activity.showToastText(msgShow);
        return !TextUtils.isEmpty(msgShow);
    }
}
