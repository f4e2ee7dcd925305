/*
 * Declares one share call on BasePlugin taking activity image URLs, a useActivityImage int,
 * activity id and text, share text, a View, a spell string and a list of UserSentence items.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.content.Context;
import android.view.View;

import com.liulishuo.tydus.net.model.course.UserSentence;

import java.util.ArrayList;

import app.core.BasePlugin;

public interface IShareSdkPlugin extends BasePlugin {
    public void share(Context context, String activityImageUrl, String activityDefaultImageUrl,
                      int useActivityImage, long activityId, String activities,
                      String text, View view, String spell, ArrayList<UserSentence> userSentences);
}
