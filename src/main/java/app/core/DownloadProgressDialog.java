/*
 * Non-cancelable dialog that downloads one file into the download folder and shows its progress.
 * The constructor builds the views and starts the download at once. A breakpoint downloader
 * reports state, progress or an exception through a Handler, which updates the bar. On completion
 * it runs the optional DownloadFilter on an IO thread before registering the info with
 * DownloadManager. "acoustic" downloads first fetch a token on an IO thread and add it to the URL.
 * Failures dismiss the dialog with a download-failed toast. The cancel button stops the downloader
 * and logs the cancel for non-acoustic downloads.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.brick.vendor.BreakPointApi;
import com.liulishuo.brick.vendor.BreakPointApiImp;
import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView titleText;
    private Button cancelButton;

    /**
     * Set when a download starts and cleared on cancel; for acoustic downloads it stays null until
     * the token arrives.
     */
    private BreakPointApi downloader;
    private DownloadFilter downloadCallback;
    private DownloadInfo downloadInfo;
    private EventTracker eventLogger;

    public DownloadProgressDialog(Context context,
                                  int theme,
                                  final DownloadInfo info,
                                  DownloadFilter callback,
                                  EventTracker eventLogger) {
        super(context, theme);

        downloadCallback = callback;
        // Back presses and outside touches cannot close the dialog, so the cancel button is the
        // only user exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initViews();
        // Runs before downloadInfo and eventLogger are assigned below, so startDownload works from
        // its info parameter rather than those fields.
        startDownload(info);


        downloadInfo = info;
        this.eventLogger = eventLogger;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.download_view, null);
        setContentView(contentView);

        progressBar = (ProgressBar)findViewById(R.id.download_progress);
        // The bar runs from 0 to 1000, and the handler writes "downloadProgress" values to it
        // directly, so progress is read on that scale.
        progressBar.setMax(1000);

        titleText = (TextView)findViewById(R.id.download_title_text);

        cancelButton = (Button)findViewById(R.id.cancel_btn);
        cancelButton.setEnabled(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // A null downloader means none was started or it was already stopped. In that case
                // the dialog is only dismissed and nothing is logged.
                if (downloader != null) {
                    downloader.stop();
                    downloader = null;

                    // submit event logger
                    // acoustic 类型不统计
                    if (!downloadInfo.getDownloadType().equals("acoustic")
                            && eventLogger != null) {
                        // Records the abandoned download's size and unit id.
                        eventLogger.trackEvent("click_cancel_unit_download"
                                , new EventParam("unit_size", String.valueOf(downloadInfo.getSize()))
                                , new EventParam("unit_id", downloadInfo.getUnitId()));
                    }
                }
            }
        });
    }

    private void startDownload(final DownloadInfo info) {
        final String urlStr = info.getUrl();

        // The local name is the URL's last path segment, e.g. ".../units/u1.zip" gives "u1.zip",
        // placed directly in the download folder.
        String fileName = urlStr.substring(urlStr.lastIndexOf('/')+1);
        final String filePath = StorageManager.getInstance().getDownloadPath()+ File.separator + fileName;
        // Rejects names that do not resolve to a direct child of the download folder before
        // anything is deleted. For example, a URL ending in "/.." resolves to the folder's parent.
        if (!isDirectChild(new File(filePath))) {
            dismiss();
            Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        //先清除之前的下载文件
        FileUtils.deletePath(filePath);

        // Created here so downloader messages are handled on this thread's looper. Keys are
        // checked in order: state, then progress, then an Exception in msg.obj.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();

                if (bundle.containsKey("downloadState")){
                    BreakPointApi.STATE state = BreakPointApi.STATE.valueOf(bundle.getInt("downloadState"));
                    // IN_PROGRESS, and any state other than ERROR or COMPLETED, changes nothing.
                    if (state != BreakPointApi.STATE.IN_PROGRESS) {
                        if (state == BreakPointApi.STATE.ERROR) {
                            dismiss();
                            Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                        } else if(state == BreakPointApi.STATE.COMPLETED) {
                            if (downloadCallback != null) {
                                // 在IO线程执行downloadCallback.accept
                                cancelButton.setEnabled(false);
                                cancelButton.setText(R.string.download_parsing);
                                Observable.create(new Observable.OnSubscribe<Object>() {
                                    @Override
                                    public void call(Subscriber<? super Object> subscriber) {
                                        // A false return from the filter becomes an error, which
                                        // dismisses the dialog with the failure toast and skips
                                        // registering the info.
                                        if(downloadCallback.accept(info, new File(filePath)))
                                            subscriber.onCompleted();
                                        else
                                            subscriber.onError(null);
                                    }
                                })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {
                                                dismiss();
                                                // The info is registered only after the filter
                                                // succeeds, or directly when no filter is set.
                                                DownloadManager.getInstance().addDownloadInfo(info);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dismiss();
                                                Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNext(Object o) {

                                            }
                                        });
                            } else {
                                dismiss();
                                DownloadManager.getInstance().addDownloadInfo(info);
                            }
                        }
                    }
                } else if (bundle.containsKey("downloadProgress")){
                    int current = bundle.getInt("downloadProgress");
                    progressBar.setProgress(current);
                } else if (msg.obj!=null&&msg.obj instanceof Exception){
                    dismiss();
                    Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                }
            }
        };

        if (info.getDownloadType().equals("acoustic")) {
            titleText.setText(info.getTitle());
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // The token fetch runs on an IO thread, and any exception it throws
                        // reaches onError below, which dismisses the dialog.
                        String sign = AppSession.getInstance().getUserRequest().getTokenFetcher().fetchDownloadToken(urlStr, 86400L);
                        subscriber.onNext(sign);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber(){
                @Override
                public void onNext(Object object) {
                    String r = (String) object;
                    startBreakPointDownload(r);
                }

                @Override
                public void onError(Throwable error) {
                    dismiss();
                    Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                }

                public void startBreakPointDownload(String sign) {
                    String urlStrWithToken = String.format("http://%s?token=%s", urlStr, sign);
                    downloader = new BreakPointApiImp(0, urlStrWithToken, filePath, handler);
                    // Starts with the ORIGINAL encoder, whereas other types use plain start().
                    downloader.startWithEncoder(BreakPointApi.EncoderType.ORIGINAL);
                }
            });
        } else {
            // Other downloads show the title followed by the human-readable size and start
            // immediately from the unmodified URL.
            String sizeString = Formatter.formatFileSize(mContext, info.getSize());
            titleText.setText(info.getTitle() + ": " + sizeString);
            downloader = new BreakPointApiImp(0, urlStr, filePath, handler);
            downloader.start();
        }
    }

    /**
     * Resolves both the file and its parent folder to canonical paths and requires the file's
     * canonical parent to equal the folder. A missing parent or an IOException counts as not a
     * child.
     */
    private static boolean isDirectChild(File file) {
        File folder = file.getParentFile();
        if (folder == null) {
            return false;
        }
        try {
            File target = file.getCanonicalFile();
            return folder.getCanonicalFile().equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }
}
