/*
 * Hosts a WebView for a URL passed in the launching Bundle. launch stores the title and URL as
 * extras. onCreate builds the toolbar and WebView, then appends the current user's token and the
 * device, app and channel identifiers as query parameters before loading. A load error blanks the
 * page and offers a retry dialog for the failing URL, and progress drives a bar that hides shortly
 * after completion. Pausing while finishing, and destroying, both blank the page; destroy also
 * releases the WebView.
 */
package com.liulishuo.tydus.function.web.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.umeng.umeng.ChannelHelper;

import app.core.AppConfig;
import app.core.AppInfo;
import app.core.AppSession;
import app.core.ResourceIds4;

public class WebViewActivity extends BaseFragmentActivity
{
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Runs the delayed progress-bar hide; onDestroy clears its queue so that hide cannot run after
     * the activity is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * Last URL reported by onReceivedError, which the retry button reloads; it stays empty until
     * an error occurs.
     */
    private String failingUrl = "";

    /**
     * Returns without opening anything for a null or empty URL; otherwise the extra keys must
     * match the ones onCreate and initToolbar read back.
     */
    public static void launch(BaseFragmentActivity currentActivity, String url, String title)
    {
        if (android.text.TextUtils.isEmpty(url))
        {
            return;
        }
        Bundle param = new Bundle();
        param.putString("extra_title", title);
        param.putString("extrakey_url", url);
        currentActivity.openActivityWithBundle(WebViewActivity.class, param);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds4.LayoutIds.web);
        // initToolbar must run first, because it also looks up webView and progressBar, which
        // initWebView then configures.
        initToolbar();
        initWebView();
        String url = getIntent().getStringExtra("extrakey_url");
        User user = AppSession.getInstance().getCurrentUser();
        // Without a signed-in user holding a token, or with an empty URL, nothing is appended:
        // file URLs still load as given, and anything else closes the activity.
        if (android.text.TextUtils.isEmpty(url) || user == null || android.text.TextUtils.isEmpty(user.getToken()))
        {
            if (url.startsWith("file"))
            {
                webView.loadUrl(url);
            }
            else{
                finish();
            }
            return;
        }
        // Each value is URI-encoded so that characters such as & or = inside it cannot break the
        // query string.
        String token = Uri.encode(user.getToken());
        String deviceId = Uri.encode(AppInfo.getDeviceId(currentActivity));
        String appId = Uri.encode(AppConfig.getInstance().getAppId());
        String sdeviceid = Uri.encode(AppInfo.getSDeviceId(currentActivity));
        String channel = Uri.encode(ChannelHelper.getChannel(currentActivity).name());
        String appVersion = Uri.encode(AppInfo.getAppVersion(currentActivity));
        // pass the session and device info to the page as encoded query parameters
        if (url.indexOf("?") > 0)
        {
            url = url + String.format("&token=%s&appId=%s&deviceId=%s&sDeviceId=%s&version=v8&channel=%s&appVersion=%s", token, appId, deviceId, sdeviceid, channel, appVersion);
        }
        else
        {
            url = url + String.format("?token=%s&appId=%s&deviceId=%s&sDeviceId=%s&version=v8&channel=%s&appVersion=%s", token, appId, deviceId, sdeviceid, channel, appVersion);
        }
        webView.loadUrl(url);
    }

    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds4.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        String title = getIntent().getStringExtra("extra_title");
        if (android.text.TextUtils.isEmpty(title))
        {
            // Default title used when none was passed, as with openWebUrl.
            title = "返回";
        }
        getSupportActionBar().setTitle(title);
        webView = (WebView) findViewById(ResourceIds4.ViewIds.webview);
        progressBar = (ProgressBar) findViewById(ResourceIds4.ViewIds.progress);
        progressBar.setMax(100);
    }

    private void initWebView()
    {
        WebSettings settings = webView.getSettings();
        // Pages are never served from cache, and JavaScript and DOM storage are on for the loaded
        // content.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new android.webkit.WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Replaces the error page with an empty document and remembers the URL for the
                // retry button before asking.
                view.loadData("", "text/html", "UTF-8");
                WebViewActivity.this.failingUrl = failingUrl;
                showRetryDialog();
            }
        });
    }

    private void showRetryDialog()
    {
        // Neither back nor an outside touch can dismiss the dialog, so the user must choose; retry
        // reloads failingUrl, and cancel leaves the blank page.
        new android.app.AlertDialog.Builder(currentActivity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage("获取数据失败，请重试").setPositiveButton("重试", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                webView.loadUrl(failingUrl);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }


    public class ProgressChromeClient extends android.webkit.WebChromeClient
    {

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result)
        {

            // Confirms every JavaScript alert at once and returns true, so the page continues and
            // no alert dialog appears.
            result.confirm();

            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            try
            {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden after 100 ms through mHandler; lower values only move
                // the bar, whose maximum initToolbar set to 100.
                if (newProgress == 100)
                {
                    mHandler.postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            progressBar.setVisibility(View.GONE);

                        }
                    }, 100);

                }
            }
            catch (Exception e)
            {

            }
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Blanks the page only when the activity is finishing; an ordinary pause keeps it loaded.
        if (isFinishing())
        {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pending hide callbacks are dropped before the WebView is blanked and destroyed.
        mHandler.removeCallbacksAndMessages(null);
        webView.loadUrl("about:blank");
        webView.destroy();
    }
}
