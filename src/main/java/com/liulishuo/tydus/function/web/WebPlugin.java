/*
 * Opens web pages for the plugin interface by delegating to WebViewActivity.launch; openWebUrl
 * passes an empty title, which the activity replaces with its default toolbar title.
 */
package com.liulishuo.tydus.function.web;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.IWebPlugin;
import com.liulishuo.tydus.function.web.activity.WebViewActivity;

public class WebPlugin implements IWebPlugin
{

    @Override
    public void openWebPage(BaseFragmentActivity currentActivity, String url, String title)
    {
        WebViewActivity.launch(currentActivity, url, title);
    }

    @Override
    public void openWebUrl(BaseFragmentActivity currentActivity, String url)
    {
        WebViewActivity.launch(currentActivity, url, "");
    }
}
