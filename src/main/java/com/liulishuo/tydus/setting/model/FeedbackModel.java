/*
 * Carries one feedback submission to the server; callers fill it through setters and read it back
 * through getters. os and appName start with fixed defaults that setters can replace. The other
 * String fields stay null, and type stays 0, until they are set.
 */
package com.liulishuo.tydus.setting.model;

/**
 * APP反馈
 */
public class FeedbackModel {
    /**
     * Defaults to "Android" and is replaced only if setOs is called.
     */
    private String os = "Android";
    private String osVersion;
    /**
     * Also starts with a fixed name that setAppName can override.
     */
    private String appName = "tydus";
    private String channel;
    /**
     * A plain int, so an unset type is sent as 0 rather than missing.
     */
    private int type;
    private String contact;
    private String appVersionName;
    private String device;
    private String content;
    private String appBuildNumber;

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
