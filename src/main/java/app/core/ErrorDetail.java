package app.core;

/**
 * The body of an error answer: {"errorCode": <int>, "message": "<text>"}.
 */
public class ErrorDetail {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
