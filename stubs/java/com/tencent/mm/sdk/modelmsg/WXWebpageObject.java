/*
 * Stand-in for the old WeChat SDK: a web page to share, by its address.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
