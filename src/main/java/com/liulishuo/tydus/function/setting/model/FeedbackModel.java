/*
 * Holds the data for a feedback report, which APIService.feedback sends as the request body.
 */
package com.liulishuo.tydus.function.setting.model;

public class FeedbackModel {
    private String os;
    private String osVersion;

    private String appName;
    private String channel;
    private String appVersionName;
    private String appBuildNumber;

    private int type;
    private String contact;
    private String device;
    private String content;

    /**
     * Only os and appName get defaults. The other strings stay null and type stays 0 until their
     * setters are called, so a caller must set content, contact and the app details before
     * sending.
     */
    public FeedbackModel() {
        os = "Android";
        appName = "tydus";
    }

    /**
     * Every setter overwrites its field directly and performs no validation, so null or empty
     * values are passed through to the request.
     */
    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppBuildNumber(String appBuildNumber) {
        this.appBuildNumber = appBuildNumber;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getContact() {
        return contact;
    }

    public String getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getDevice() {
        return device;
    }

    public String getContent() {
        return content;
    }

    public String getAppBuildNumber() {
        return appBuildNumber;
    }
}
