/*
 * Stand-in for the old Qiniu SDK: the outcome of a successful upload.
 */
package com.qiniu.rs;

public class UploadCallRet extends CallRet {

    public UploadCallRet(int statusCode) {
        super(statusCode, null);
    }
}
