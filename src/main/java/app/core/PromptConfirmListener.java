/*
 * Confirms a pending JavaScript prompt result when its dialog button is clicked, whatever button
 * index arrives, so the page's prompt call gets its answer.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.alipay.sdk.app.H5PayActivity;

public class PromptConfirmListener implements DialogInterface.OnClickListener {
    final H5PayActivity.if_ host;
    final JsPromptResult promptResult;

    public PromptConfirmListener(H5PayActivity.if_ webClient, JsPromptResult jsPromptResult) {
        this.host = webClient;
        this.promptResult = jsPromptResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.promptResult.confirm();
    }
}
