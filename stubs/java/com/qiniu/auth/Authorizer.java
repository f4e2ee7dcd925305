/*
 * Stand-in for the old Qiniu SDK: carries the upload token that IO.putFile sends with the file.
 */
package com.qiniu.auth;

public class Authorizer {
    private String uploadToken;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
