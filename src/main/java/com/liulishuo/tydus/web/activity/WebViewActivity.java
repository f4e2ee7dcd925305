/*
 * Shows a web page inside an activity with a toolbar and a progress bar. launch packs the URL and
 * title into a bundle, and onCreate reads them back. onCreate then appends the logged-in user's
 * token plus app, device and channel identifiers as query parameters and loads the result. Without
 * a URL or a user token, only URLs starting with "file" are loaded; otherwise the activity
 * finishes. A load error blanks the page, stores the failing URL in failedUrl and opens a dialog
 * that can reload it. Closing the activity loads about:blank, and onDestroy also destroys the
 * WebView.
 */
package com.liulishuo.tydus.web.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.common.User;
import com.liulishuo.umeng.umeng.ChannelHelper;

import app.AppComponent;
import app.AppConfig;
import app.AppInfo;
import app.R;

public class WebViewActivity extends BaseFragmentActivity {

    /**
     * Posts the delayed runnable that hides the progress bar; onDestroy clears its queue so that
     * runnable cannot run after teardown.
     */
    private Handler mHandler = new Handler();

    /**
     * Written by onReceivedError and read by the Retry button; it stays empty until a load has
     * failed.
     */
    private String failedUrl = "";

    private ProgressBar progressBar;

    private WebView webView;

    /**
     * A null or empty URL returns without starting anything. The bundle keys must match the ones
     * read back in onCreate and initView.
     */
    public static void launch(BaseFragmentActivity activity, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extrakey_url", url);
        activity.launch(WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web);

        // initView must run first, because initWebViewSettings uses the webView field that
        // initView assigns.
        initView();
        initWebViewSettings();

        String url = getIntent().getStringExtra("extrakey_url");
        User user = AppComponent.getInstance().getLoginUser();
        // A missing token or user means no identity parameters can be built, so the plain URL is
        // loaded only when it points at a local file.
        if (TextUtils.isEmpty(url) || user == null || TextUtils.isEmpty(user.getToken())) {
            // Without a logged-in user only local files are shown
            if (url != null && url.startsWith("file")) {
                webView.loadUrl(url);
            } else {
                finish();
            }
            return;
        }

        // Each value is URL-encoded so that characters such as & or = inside a token or ID cannot
        // break the query string.
        String sToken = Uri.encode(user.getToken());
        String deviceId = Uri.encode(AppInfo.getDeviceId(mContext));
        String appId = Uri.encode(AppConfig.getInstance().getAppId());
        String sDeviceId = Uri.encode(AppInfo.getSDeviceId(mContext));
        String channel = Uri.encode(ChannelHelper.getChannel(mContext).name());

        if (url.indexOf("?") > 0) {
            url += String.format("&token=%s&appId=%s&deviceId=%s&sDeviceId=%s&version=v8&channel=%s",
                    sToken, appId, deviceId, sDeviceId, channel);
        } else {
            url += String.format("?token=%s&appId=%s&deviceId=%s&sDeviceId=%s&version=v8&channel=%s",
                    sToken, appId, deviceId, sDeviceId, channel);
        }

        webView.loadUrl(url);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String title = getIntent().getStringExtra("extra_title");
        if (TextUtils.isEmpty(title)) {
            // Fallback title used when the caller passed none.
            title = "返回";
        }
        getSupportActionBar().setTitle(title);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // A maximum of 100 matches the 0 to 100 range passed to WebChrome.onProgressChanged.
        progressBar.setMax(100);
    }

    private void initWebViewSettings() {
        WebSettings webSettings = this.webView.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChrome());
        // Page loads, redirects and errors go through this client; the started and finished
        // callbacks only defer to the base class.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with an empty HTML document before the retry dialog
                // appears.
                view.loadData("", "text/html", "UTF-8");
                WebViewActivity.this.failedUrl = failingUrl;
                tryAgain();
            }
        });
    }

    private void tryAgain() {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick retry or
        // cancel. Cancel only closes it and leaves the blank page.
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setMessage("获取数据失败，请重试")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        webView.loadUrl(WebViewActivity.this.failedUrl);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only runs when the activity is closing, so the page stops its work before onDestroy; a
        // plain pause keeps the page as it is.
        if (this.isFinishing()) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeCallbacksAndMessages(null);
        webView.loadUrl("about:blank");
        // After destroy the WebView must not be used again.
        webView.destroy();
    }

    public class WebChrome extends WebChromeClient {
        /**
         * Confirms each JavaScript alert without showing it. Returning true tells the WebView the
         * alert was handled, so it shows no dialog of its own.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        public void onProgressChanged(WebView view, int progress) {
            try {
                progressBar.setProgress(progress);

                // At 100 the bar is hidden after a 100 ms delay, so the full bar stays visible
                // briefly before it disappears.
                if (progress == 100) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    },100);
                }
            } catch (Exception e) {
            }
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }
    }
}
