package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.liulishuo.tydus.net.integration.qiniu.APIService;
import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Uploads files to Qiniu with an upload token fetched from APIService, either per key or cached
 * per cacheKey for the current day of the month.
 */
public class QiniuUploader {
    static class UploadResult {
        public boolean success = false;
    }

    private AuthState serviceFactory;
    private HashMap<String, EventParam> tokenCache = new HashMap<>();

    public QiniuUploader(AuthState serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    public boolean uploadFile(Context context, String filePath, String key, final String cacheKey, final boolean useKeyToken) {
        return upload(context, Uri.fromFile(new File(filePath)), key, cacheKey, useKeyToken);
    }

    /**
     * Blocks the calling thread until the upload callback fires. Before Jelly Bean the upload is
     * posted to the main thread, so calling this on the main thread there would wait forever.
     */
    public boolean upload(Context context, Uri fileUri, String key, final String cacheKey, final boolean useKeyToken) {
        final UploadResult result = new UploadResult();

        try {
            String uploadToken;
            if (useKeyToken) {
                // use upload token with specific key
                uploadToken = serviceFactory.create(APIService.class).getUpLoadToken(cacheKey, key).getUploadToken();
            } else {
                // use upload token cached for the current day of the month
                EventParam _param = tokenCache.get(cacheKey);
                // A cached token is reused only while the stored day of the month matches today's.
                // For example, a token cached on the 5th is refetched once the day becomes the
                // 6th.
                if (_param != null && _param.getName().compareTo(String.valueOf((new Date()).getDate())) == 0) {
                    uploadToken = _param.getValue();
                } else {
                    uploadToken = serviceFactory.create(APIService.class).getUpLoadToken(cacheKey).getUploadToken();
                    if (_param != null) {
                        tokenCache.remove(_param);
                    }
                    // The entry name stores the day of the month, and the value stores the token.
                    _param = new EventParam(String.valueOf((new Date()).getDate()), uploadToken);
                    tokenCache.put(cacheKey, _param);
                }
            }

            // Both onSuccess and onFailure resolve this, so the wait below ends on either outcome.
            final Promise lock = new BlockingResult<>();

            startUpload(context, fileUri, uploadToken, key, cacheKey, useKeyToken,
                    new UploadListener() {
                        @Override
                        public void onProcess(long current, long total) {
                        }

                        @Override
                        public void onSuccess() {
                            result.success = true;
                            lock.resolve(null);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            result.success = false;
                            lock.resolve(null);
                        }
                    }
            );

            // wait until the upload callback fires
            lock.toBlocking().await();
        } catch (Exception e) {
            // A failed token fetch or an interrupted wait is reported as false, not thrown.
            result.success = false;
        }

        return result.success;
    }

    /**
     * This is a cold Observable: each subscription runs a new blocking upload on the subscribing
     * thread. It emits the key and completes, or errors with a Throwable whose message is the key.
     */
    public Observable<String> uploadAsync(final Context context, final String filePath, final String key, final String cacheKey, final boolean useKeyToken) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (uploadFile(context, filePath, key, cacheKey, useKeyToken)) {
                    subscriber.onNext(key);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable(key));
                }
            }
        });
    }

    private void startUpload(final Context context, final Uri uri, String uploadToken, final String key, final String cacheKey, final boolean useKeyToken, final UploadListener listener) {
        final PutExtra extra = new PutExtra();
        extra.checkCrc = 1;
        extra.params.put("x:arg", "value");

        final Authorizer authorizer = new Authorizer();
        authorizer.setUploadToken(uploadToken);

        // From Jelly Bean on, the upload starts directly on the caller's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            putFile(context, uri, key, cacheKey, useKeyToken, authorizer, extra, listener);
        } else {
            // older platforms start the upload on the main thread
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            putFile(context, uri, key, cacheKey, useKeyToken, authorizer, extra, listener);
                        }
                    });

        }
    }

    private void putFile(Context context, Uri uri, String key, final String cacheKey, final boolean useKeyToken, Authorizer authorizer, PutExtra extra, final UploadListener listener) {
        IO.putFile(context, authorizer, key, uri, extra, new CallBack() {

            @Override
            public void onProcess(long current, long total) {
                if (listener != null) {
                    listener.onProcess(current, total);
                }
            }

            @Override
            public void onSuccess(UploadCallRet ret) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(CallRet ret) {
                // A 401 with a day-cached token drops that cache entry so the next upload fetches
                // a fresh token. Per-key tokens are never cached, so there is nothing to drop.
                if (!useKeyToken && ret.getStatusCode() == 401) {
                    tokenCache.remove(cacheKey);
                }

                if (listener != null) {
                    listener.onFailure(ret.getException());
                }
            }
        });
    }
}
