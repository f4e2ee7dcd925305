/*
 * Stand-in for the Xiaomi push SDK: a pushed message, whose content is the app's JSON payload.
 * No push service sends one here; whoever hands a message to the app's receiver sets the content.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "content={" + content + "}";
    }
}
