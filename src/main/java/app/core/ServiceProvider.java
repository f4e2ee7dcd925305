/*
 * Creates a DownloadTokenFetcher and a QiniuUploader on first request and caches each one, so
 * later calls on the same provider return the same instances. Both are built with the AuthState
 * passed to the constructor.
 */
package app.core;

public class ServiceProvider {

    private AuthState serviceContainer;
    private DownloadTokenFetcher tokenFetcher;
    private QiniuUploader storage;

    public ServiceProvider(AuthState serviceContainer) {
        this.serviceContainer = serviceContainer;
    }

    public DownloadTokenFetcher getTokenFetcher() {
        if (tokenFetcher == null) {
            tokenFetcher = new DownloadTokenFetcher(serviceContainer);
        }
        return tokenFetcher;
    }

    public QiniuUploader getStorage() {
        if (storage == null) {
            storage = new QiniuUploader(serviceContainer);
        }
        return storage;
    }
}
