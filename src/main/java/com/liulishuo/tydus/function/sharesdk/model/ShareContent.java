package com.liulishuo.tydus.function.sharesdk.model;

import java.io.Serializable;

public class ShareContent implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String commonShareText = "";
    private String weixinTitle = "";
    private String imagePath = "";
    private String site = "";


    public String getCommonShareText()
    {
        return commonShareText;
    }


    public void setCommonShareText(String commonShareText)
    {
        this.commonShareText = commonShareText;
    }


    public String getWeixinTitle()
    {
        return weixinTitle;
    }


    public void setWeixinTitle(String weixinTitle)
    {
        this.weixinTitle = weixinTitle;
    }


    public String getImagePath()
    {
        return imagePath;
    }


    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }


    public String getSite()
    {
        return site;
    }


    public void setSite(String site)
    {
        this.site = site;
    }

}
