/*
 * Simple holder for an error's code, message and detail text, all public and mutable.
 */
package app.core;

public class ErrorInfo {
    public String message;
    public int errorCode;
    public String detail;

    public ErrorInfo(int code, String message, String detail){
        this.message = message;
        this.errorCode = code;
        this.detail = detail;
    }
}
