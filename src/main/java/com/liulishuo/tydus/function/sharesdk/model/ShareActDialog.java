/*
 * Serializable value holder for one shared activity. Each field, such as the identifiers, user
 * name, avatar, audio URL, quiz score, score detail, timestamp, image path and text, has a plain
 * getter and setter with no validation.
 */
package com.liulishuo.tydus.function.sharesdk.model;

import java.io.Serializable;

public class ShareActDialog implements Serializable
{
    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * String fields start as empty strings rather than null, so a getter returns an empty string
     * until its setter runs; a setter can still store null.
     */
    private String activityId = "";
    private String userName = "";
    private String avatarUrl = "";
    private String audioUrl = "";
    private int quizScore = 0;
    private String shareImagePath = "";
    private String scoreDetail = "";
    /**
     * ShareSdkPlugin fills this with the caller's start time; no unit is enforced here.
     */
    private long timeStamp = 0;
    private String text = "";


    public String getUserName()
    {
        return userName;
    }


    public void setUserName(String userName)
    {
        this.userName = userName;
    }


    public String getAvatarUrl()
    {
        return avatarUrl;
    }


    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }


    public String getAudioUrl()
    {
        return audioUrl;
    }


    public void setAudioUrl(String audioUrl)
    {
        this.audioUrl = audioUrl;
    }


    public int getQuizScore()
    {
        return quizScore;
    }


    public void setQuizScore(int quizScore)
    {
        this.quizScore = quizScore;
    }


    public String getShareImagePath()
    {
        return shareImagePath;
    }


    public void setShareImagePath(String shareImagePath)
    {
        this.shareImagePath = shareImagePath;
    }


    public String getText()
    {
        return text;
    }


    public void setText(String text)
    {
        this.text = text;
    }


    public String getScoreDetail()
    {
        return scoreDetail;
    }


    public void setScoreDetail(String scoreDetail)
    {
        this.scoreDetail = scoreDetail;
    }


    public String getActivityId()
    {
        return activityId;
    }


    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }


    public long getTimeStamp()
    {
        return timeStamp;
    }


    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

}
