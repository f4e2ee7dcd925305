/*
 * Gson-mapped pair of upload and download tokens; both start as empty strings, so a response
 * lacking either key leaves an empty string rather than null.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class UploadTokens {
    @SerializedName("downloadToken")
    private String downloadToken = "";
    @SerializedName("uploadToken")
    private String uploadToken = "";

    public String getUploadToken() {
        return this.uploadToken;
    }

    public String getDownloadToken() {
        return this.downloadToken;
    }
}
