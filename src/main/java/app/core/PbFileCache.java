/*
 * Keeps a size-capped directory of recording files that are written in the background and later
 * uploaded over Wi-Fi. saveToCache builds an encoded file name, queues the write on the executor
 * and returns the EventParam parsed from that name. addExistingFile and addToCache track the file
 * paths and their total size in cachedFilePaths and currentCacheSize. Uploads are tried after the
 * startup scan, on a StatusMonitor ready event and on connectivity broadcasts, each on a new
 * thread. uploadPending sends each file, deletes it and drops it from the list.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.liulishuo.brick.util.NetWorkHelper;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class PbFileCache {

    private final long maxCacheSize = 100 * 1024 * 1000; // 默认为100M
    private ArrayList<String> cachedFilePaths;
    /**
     * -1 means the size has not been counted yet; addToCache resets it to 0 while it is negative
     * or the list is empty.
     */
    private long currentCacheSize = -1;
    private String cacheDir = "";
    private Context mContext;
    private boolean cacheEnabled = false;
    private FileUploader uploader;
    private ThreadPoolExecutor executor;
    private Map<String, String> prefixByLanguage;
    /**
     * Static, so it is shared by every instance; uploadIfWifi starts nothing while it is true.
     */
    private static boolean isUploading = false;

    public PbFileCache(FileUploader _uploader, Context context, String cacheDir, Map<String, String> prefixByLanguage, ThreadPoolExecutor executor) {
        // The application context is kept, since the receiver and listener below use it for as
        // long as this object lives.
        mContext = context.getApplicationContext();
        uploader = _uploader;
        cacheEnabled = true;
        this.cacheDir = cacheDir;
        this.prefixByLanguage = prefixByLanguage;
        this.executor = executor;
        cachedFilePaths = new ArrayList<String>();
        StatusMonitor.getInstance().register(new StatusMonitor.Listener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onReady() {
                // The upload attempt runs on a fresh thread so the monitor's callback returns
                // without waiting on the network.
                new Thread() {
                    @Override
                    public void run() {
                        uploadIfWifi(mContext);
                    }
                }.start();
            }
        });
        // Every connectivity change starts an attempt, not only a switch to Wi-Fi; uploadIfWifi
        // then checks the network type itself.
        IntentFilter mFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                new Thread() {
                    @Override
                    public void run() {
                        uploadIfWifi(mContext);
                    }
                }.start();
            }
        }, mFilter);
        // Startup scan: creates the directory if needed, registers files left from earlier runs,
        // then tries an upload unless DeviceUtil reports the device as restricted.
        new Thread() {
            public void run() {
                File cacheDirFile = new File(PbFileCache.this.cacheDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                File[] files = cacheDirFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        addExistingFile(file);
                    }
                }
                if (!DeviceUtil.isRestricted(context)) {
                    uploadIfWifi(context);
                }
            }
        }.start();
    }

    public EventParam saveToCache(final RecordItem item) {
        // New files are taken only while the counted size is below maxCacheSize; the starting
        // value of -1 always passes this test.
        if (cacheEnabled && currentCacheSize < maxCacheSize) {
            // The size is taken now and compared again on the executor before writing.
            final Long sizeBefore = FileUtils.getFileSize(item.getRecordFile());
            // 数据有问题，直接丢弃
            if (sizeBefore <= 0) {
                return null;
            }
            Date date = new Date(System.currentTimeMillis());
            // The time is formatted as HHmmss and then reversed, e.g. 14:05:09 gives 140509 and
            // then 905041.
            String timeStr = new StringBuffer(new SimpleDateFormat("HHmmss").format(date)).reverse().toString();
            String dateStr = new SimpleDateFormat("yyMMdd").format(date);
            String uid = item.getUser().getId();
            String accent = item.getAccent();
            String actId = item.getActId();
            String sentence = item.getSentenceId();
            // A missing sentence id is written as -1 in the name.
            sentence = TextUtils.isEmpty(item.getSentenceId()) ? "-1" : sentence;
            String ext = item.getFormat();

            // 这里如果前缀为空则直接丢弃
            String prefix = prefixByLanguage.get(item.getLanguage());
            if (TextUtils.isEmpty(prefix)) {
                return null;
            }
            // Layout is P###T__D__U__A__X_S.E.pb; parseFileName splits this on ### into prefix P
            // and value T/D/U/A/X_S.E.pb.
            final String fileName = String.format("%s###%s__%s__%s__%s__%s_%s.%s.pb", prefix, timeStr, dateStr, uid, accent, actId, sentence, ext);
            final String filePath = cacheDir + File.separator + fileName;

            // The write runs off the caller's thread, and the file joins the upload list only
            // after RecordWriter finishes; any exception is printed and the file is not listed.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long sizeAfter = FileUtils.getFileSize(item.getRecordFile());
                        // 要保存的数据和传入的数据对比，不一致则直接丢弃
                        if (sizeAfter != sizeBefore) {
                            return;
                        }
                        RecordWriter.write(mContext, item, filePath);
                        addExistingFile(new File(filePath));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The parsed name is returned at once, before the background write runs and even if
            // that write is later dropped.
            return parseFileName(fileName);
        }
        return null;
    }

    private void uploadIfWifi(Context context) {
        // An upload starts only when none is running, at least one file is listed and the network
        // type is Wi-Fi.
        if (!isUploading && cachedFilePaths.size() > 0 && NetWorkHelper.getNetWorkType(context) == NetWorkHelper.NetWorkType.NET_WIFI) {
            uploadPending(context);
        }
    }

    /**
     * Returns null unless the name holds exactly one ### separator; the value keeps everything
     * after it with each __ replaced by /.
     */
    private EventParam parseFileName(String fileName) {
        String[] mParams = fileName.split("###");
        if (mParams == null || mParams.length != 2) {
            return null;
        }
        String prefix = mParams[0];
        String params = mParams[1].replace("__", "/");
        return new EventParam(prefix, params);
    }

    /**
     * Synchronized like addToCache, so no file is added to the list during a run; the loop walks a
     * copy and removes the finished paths at the end.
     */
    private synchronized void uploadPending(Context context) {
        isUploading = true;
        List<String> toCleanedList = new ArrayList<>();
        ArrayList<String> cloneList = (ArrayList<String>) cachedFilePaths.clone();
        for (String childPath : cloneList) {
            NetWorkHelper.NetWorkType type = NetWorkHelper.getNetWorkType(context);
            // The network is checked before each file, so the loop stops once Wi-Fi is lost and
            // the paths not yet handled stay listed for the next attempt.
            if (type != NetWorkHelper.NetWorkType.NET_WIFI) {
                break;
            }
            try {
                File compressed = new File(childPath);
                String ext = FileUtils.getFileExtension(compressed.getName());
                // A file without the pb extension is deleted without being uploaded.
                if (ext.compareTo("pb") != 0) {
                    FileUtils.deleteRecursively(compressed);
                    continue;
                }
                EventParam param = parseFileName(compressed.getName());
                if (param != null) {
                    // A name that fails to parse is not uploaded, but the file is still deleted
                    // below.
                    uploader.upload(param.getName(), compressed, param.getValue());
                }
                // The size is subtracted while the file still exists; if upload throws, the
                // deletion is skipped and the path stays listed for a later retry.
                currentCacheSize -= compressed.length();
                FileUtils.deleteRecursively(compressed);
                toCleanedList.add(compressed.getAbsolutePath());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Paths match because addExistingFile stores absolute paths and the loop records absolute
        // paths.
        cachedFilePaths.removeAll(toCleanedList);
        isUploading = false;
    }

    private void addExistingFile(File file) {
        if (!file.exists()) {
            return;
        }
        long length = FileUtils.getFileSize(file);
        // A file larger than 1000000 bytes is deleted instead of being cached.
        if (length > 1000000) {
            FileUtils.deleteRecursively(file);
            return;
        }
        addToCache(file.getAbsolutePath(), length);
    }

    private synchronized void addToCache(String filePath, long size) {
        // Counting restarts from zero when the list is empty or the size is still -1.
        if (cachedFilePaths.size() <= 0 || currentCacheSize < 0) {
            currentCacheSize = 0;
        }
        // A path already listed is not added twice, but its size is still added to the total.
        if (!cachedFilePaths.contains(filePath)) {
            cachedFilePaths.add(filePath);
        }
        currentCacheSize += size;
    }
}
