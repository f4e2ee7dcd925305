/*
 * Implements the share entry point. It copies the caller's activity details into a ShareActDialog
 * and captures the given view to an image file. It then builds a ShareContent that reuses the
 * share text as both the common text and the Weixin title, and opens a SharePanel with both
 * objects plus the read sentences.
 */
package com.liulishuo.tydus.function.sharesdk;

import android.content.Context;
import android.view.View;

import com.liulishuo.tydus.center.plugin.iml.IShareSdkPlugin;
import com.liulishuo.tydus.function.sharesdk.model.ShareActDialog;
import com.liulishuo.tydus.function.sharesdk.model.ShareContent;
import com.liulishuo.tydus.net.model.course.UserSentence;

import java.util.ArrayList;

import app.core.SharePanel;
import app.core.ViewCaptureUtils;

public class ShareSdkPlugin implements IShareSdkPlugin
{

    @Override
    public void share(Context context, String activityId, String avatarUrl, int quizScore, long startTime, String userName, String shareText, View screenView, String site, ArrayList<UserSentence> readSentences)
    {
        ShareActDialog sharedActivity = new ShareActDialog();
        sharedActivity.setActivityId(activityId);
        sharedActivity.setAvatarUrl(avatarUrl);
        sharedActivity.setQuizScore(quizScore);
        sharedActivity.setTimeStamp(startTime);
        sharedActivity.setUserName(userName);
        sharedActivity.setText(shareText);
        // One capture serves both objects: the same file path goes into the dialog model and into
        // the share content.
        String imgPath = ViewCaptureUtils.captureToFile(screenView);
        sharedActivity.setShareImagePath(imgPath);
        ShareContent shareContent = new ShareContent();
        shareContent.setCommonShareText(shareText);
        shareContent.setWeixinTitle(shareText);
        shareContent.setImagePath(imgPath);
        shareContent.setSite(site);
        SharePanel.create(context, shareContent, sharedActivity, readSentences).show();
    }

}
