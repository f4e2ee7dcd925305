/*
 * Gets a download token by fetching the APIService from the shared AuthState, passing both
 * arguments through unchanged, and returning the token from the response.
 */
package app.core;

import com.liulishuo.tydus.net.integration.qiniu.APIService;

public class DownloadTokenFetcher {
    private AuthState serviceContainer;

    public DownloadTokenFetcher(AuthState serviceContainer) {
        this.serviceContainer = serviceContainer;
    }

    public String fetchDownloadToken(String s, long l) {
        return serviceContainer.getService(APIService.class).getDownloadToken(s, l).getDownloadToken();
    }
}
