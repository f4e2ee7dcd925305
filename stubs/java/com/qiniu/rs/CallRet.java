/*
 * Stand-in for the old Qiniu SDK: the outcome of a call, with the HTTP status (0 when no answer
 * came) and the error of a failed call.
 */
package com.qiniu.rs;

public class CallRet {
    private final int statusCode;
    private final Exception exception;

    public CallRet(int statusCode, Exception exception) {
        this.statusCode = statusCode;
        this.exception = exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Exception getException() {
        return exception;
    }
}
