/*
 * Records analytics events as JSON in an append-only cache file and hands finished files to an
 * uploader. init builds the shared device and app fields, sets the paths and creates the
 * OnlineManager. The track methods build a parameter map; sendEvent adds session, time and
 * sequence fields to it, and writeEvent appends the event to the open cache file. When the file
 * grows too large, an interval passes or an upload is forced, archiveFile closes the JSON and
 * renames the file into the archive directory for the uploader. init must run before any event is
 * sent, because the paths, common data and uploader come from it.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.liulishuo.brick.util.NetWorkHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UmsAgent {

    /**
     * Copied from the uploader settings in init; when it is true, init does not queue the
     * client_init event.
     */
    static boolean debug = false;
    private OnlineManager uploader;
    /**
     * This is 51200 bytes. It is compared with the file's on-disk length before the new event is
     * appended, so an archived file usually ends somewhat above it.
     */
    private final long maxFileSize = 50 * 1024;             //缓存文件最大大小
    /**
     * This is 30000 ms. refreshSessionId starts a new session when more time than this has passed
     * since the saved session time.
     */
    private final long flushIntervalMs = 30 * 1000;         //会话id的有效时间
    /**
     * writer and cacheFile are both null between archives, and the next writeEvent reopens them.
     */
    private BufferedWriter writer = null;
    private File cacheFile = null;
    /**
     * cachePath lies outside cacheDir. Events accumulate at cachePath, and archiveFile moves
     * finished files into cacheDir, which the uploader receives through getCachePath.
     */
    private String cachePath = "";                          //保存临时event文件的路径
    private String cacheDir = "";                           //缓存文件夹
    private String userId = "";
    private String sessionId = "";
    /**
     * Device and app fields, built once in init and copied into every file header and heartbeat.
     */
    private JSONObject commonData;
    private boolean initialized = false;                    //是否已经初始化
    private String appName = "";                            //使用Ums的app名称
    private Application application = null;
    /**
     * Set when the writer is opened, not on each flush, so the upload interval is counted from
     * when the current file was opened.
     */
    private long lastFlushTime = 0;
    /**
     * Reset to 0 with each new session; nextSequenceNumber then hands out 0, 1, 2 and so on.
     */
    private long sequenceNumber = 0;                       //事件序号
    private final Handler mHandler;

    /**
     * Starts a dedicated HandlerThread whose looper backs mHandler, so tasks posted through
     * getHandler run off the caller's thread, in the order they were posted.
     */
    private UmsAgent() {
        HandlerThread looperThread = new HandlerThread("UmsAgent");
        looperThread.start();
        mHandler = new Handler(looperThread.getLooper());
    }

    OnlineManager getUploader() {
        return uploader;
    }

    /**
     * Shares the instance monitor with writeEvent, so an id set on another thread through
     * setUserId is visible when a file header is written.
     */
    synchronized public String getUserId() {
        return userId;
    }

    synchronized public void setUserId(String userId) {
        this.userId = userId;
    }

    Handler getHandler() {
        return mHandler;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static UmsAgent INSTANCE = new UmsAgent();
    }


    public static UmsAgent getInstance() {
        return UmsAgent.InstanceHolder.INSTANCE;
    }

    /**
     * The first event writes the header and opens batch_data. Later events are prefixed with a
     * comma. The file stays unterminated until archiveFile appends "]}". Synchronized, as events
     * come from the main thread, the UmsAgent thread and network callbacks.
     */
    private synchronized void writeEvent(JSONObject event, boolean flush, boolean force_upload) {
        try {
            // Opens the appender lazily. It creates cacheDir, archives an existing file already at
            // or above the size limit, then opens cachePath in append mode, so a file an earlier
            // writer left behind is continued.
            if (writer == null) {
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                cacheFile = new File(cachePath);
                if (cacheFile.exists() && cacheFile.length() >= maxFileSize) {
                    archiveFile(cacheFile);
                }
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile();
                }
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cacheFile, true)));
                lastFlushTime = System.currentTimeMillis();
            }

            // This is the length before this event is written; 0 means a new file that still needs
            // its header.
            final long fileLength = cacheFile.length();
            if (fileLength == 0) {
                writer.write("{");
                writer.write("\"user_id\":" + JSONObject.quote(getUserId()) + ",");
                writer.write("\"app_name\":" + JSONObject.quote(appName) + ",");
                writer.write("\"common_data\":");
                writer.write(commonData.toString());
                writer.write(",");
                writer.write("\"batch_data\":[");
                writer.write(event.toString());
                // The header is flushed at once even when flush is false. Later calls then see a
                // nonzero length and append with a comma instead of writing a second header.
                writer.flush();
                Log.d("UMS.UMSAGENT", "SaveInfo.createFile ");
            } else {
                writer.write(",");
                writer.write(event.toString());
                // Without a flush the event can stay in the buffer, and cacheFile.length() does
                // not count it until a later flush or close.
                if (flush) {
                    writer.flush();
                }
                Log.d("UMS.UMSAGENT", "SaveInfo.flush fileLength=" + fileLength);
            }

            // Example: with interval upload enabled and an interval of 60000 ms, a file opened
            // 61000 ms ago is archived on the next event even if it is small. trackSleep passes
            // force_upload to archive at once.
            if (force_upload || fileLength >= maxFileSize || (uploader.isIntervalUploadEnabled() && (System.currentTimeMillis() - lastFlushTime > uploader.getSettings().getUploadInterval()))) {// 文件大于maxFileSize或者距离上一次上传事件操作超过一定时间进行文件归档

                // Flushing and closing first puts every buffered event on disk, so the closing
                // brackets land after the last event. Dropping the writer makes the next event
                // open a new file.
                writer.flush();
                writer.close();
                writer = null;
                // Only a successful archive clears the cache file and triggers an upload.
                if (archiveFile(cacheFile)) {
                    cacheFile = null;
                    uploader.upload();
                }
            }

        } catch (Throwable e) {
            // Any failure discards the whole cache file, including events already written, and
            // resets both fields so that the next event starts a new file with a header.
            e.printStackTrace();
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
            FileUtils.deleteRecursively(cacheFile);
            writer = null;
            cacheFile = null;
        }
    }

    /**
     * Appends "]" and then "}" to close the batch_data array and the outer object, then renames
     * the file into cacheDir under the current time in milliseconds. Returns false only when the
     * rename fails; if an exception is thrown, the file is deleted and true is returned.
     */
    private boolean archiveFile(File cacheFile) {
        boolean isSuccess = true; // 默认是成功的状态
        try {// 给缓冲文件尾部添加json结尾
            RandomAccessFile randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            try {
                // RandomAccessFile writes go straight to the file, so the second seek to the new
                // length puts "}" after "]".
                randomAccessFile.seek(cacheFile.length());
                randomAccessFile.write("]".getBytes());
                randomAccessFile.seek(cacheFile.length());
                randomAccessFile.write("}".getBytes());
            } finally {
                randomAccessFile.close();
            }

            final File newFile = new File(cacheDir + File.separator + System.currentTimeMillis());//以时间戳命名
            if (isSuccess = cacheFile.renameTo(newFile)) {
                Log.d("UMS.UMSAGENT", "ArchiveFile.Success");
            } else {
                Log.d("UMS.UMSAGENT", "ArchiveFile.Failed");
            }
        } catch (Exception e) {
            FileUtils.deleteRecursively(cacheFile);
            e.printStackTrace();
            Log.e("UMS.UMSAGENT", "ArchiveFile.error");
        }
        return isSuccess;
    }

    /**
     * Makes a new session id when none exists or the stored save time is more than 30000 ms old,
     * for example saved 31000 ms ago. It then resets the sequence to 0 and stores the current
     * time. The id is the seconds since the epoch, a dot and a six-digit random number. Returns
     * whether a new id was made.
     */
    private synchronized boolean refreshSessionId(Context context) {
        long save_time = getSessionSaveTime(context);
        if (TextUtils.isEmpty(sessionId) || System.currentTimeMillis() - save_time > flushIntervalMs) {
            sessionId = String.format("%s.%d", System.currentTimeMillis() / 1000, randomInt(100000, 999999));
            sequenceNumber = 0;
            saveSessionTime(context);
            Log.d("UMS.UMSAGENT", "new SessionId =" + sessionId);
            return true;
        }
        return false;
    }

    /**
     * Rounds a uniform value in [min, max) to the nearest integer, so results fall in [min, max]
     * with both ends included; with 100000 and 999999 the id suffix always has six digits.
     */
    private int randomInt(int min, int max) {
        return (int) Math.round(Math.random() * (max - min) + min);
    }

    private long getSessionSaveTime(Context context) {
        // The save time lives in a private preferences file, so it survives process restarts; it
        // reads 0 when it was never saved.
        final SharedPreferences saveTimePref = context.getSharedPreferences("ums_session_id_savetime", Context.MODE_PRIVATE);
        return saveTimePref.getLong("session_save_time", 0);
    }

    private void saveSessionTime(Context context) {
        final SharedPreferences saveTimePref = context.getSharedPreferences("ums_session_id_savetime", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = saveTimePref.edit();
        editor.putLong("session_save_time", System.currentTimeMillis());
        // commit writes synchronously, so the time is stored before the method returns.
        editor.commit();
    }

    /**
     * Adds per-event fields to object in place and returns it: the current session id, a fresh
     * random UUID as sign, the time zone, the time, the network type code and, when appendIndex is
     * true, the next sequence number. An exception is printed, and the object comes back with only
     * the fields added before it.
     */
    private JSONObject appendCommonFields(Context context, JSONObject object, boolean appendIndex) {
        try {
            object.put("session_id", sessionId);//复用会话期间维持不变
            object.put("sign", UUID.randomUUID().toString());
            object.put("timezone", DeviceInfo.getTimeZone());
            object.put("time", DeviceInfo.getTime());
            object.put("network", NetWorkHelper.getNetWorkType(context).toInt());
            if (appendIndex) {
                object.put("sn", nextSequenceNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Post-increment under the lock: the first event of a session gets sn 0, and concurrent
     * callers never receive the same value.
     */
    synchronized private long nextSequenceNumber() {
        return sequenceNumber++;
    }


    /**
     * Later calls return at once. The session, paths, uploader and commonData are set up before
     * the leftover file is archived and the client_init event is queued.
     */
    public void init(final Application application, final String appKey, final String appName, final String passwd, final String initialUserId, final String channel, final String device_id, final String uploadUrl) {
        if (initialized) {
            return;
        }
        this.application = application;
        // Runs before the paths and uploader exist, since it needs only the Application for
        // preferences.
        refreshSessionId(application);
        cacheDir = application.getApplicationContext().getFilesDir().getPath() + File.separator + "ums";
        this.appName = appName;
        cachePath = application.getApplicationContext().getFilesDir().getPath() + File.separator + "ums_agent_cached_" + application.getPackageName();

        // Holds the version code as text; it is sent as app_version in the common data and in the
        // status URL.
        final String versionName = String.valueOf(AppInfo.getVersionCode(application));
        // The config answers the uploader's queries from this instance's current state;
        // getCachePath gives the archive directory, not cachePath.
        uploader = new OnlineManager(new UploadConfig() {
            @Override
            public Application getContext() {
                return UmsAgent.this.application;
            }

            @Override
            public String getCachePath() {
                return cacheDir;
            }

            // Builds a one-event batch of event_type "4" in the same shape as a cache file. It
            // carries the common fields but no sn, so heartbeats do not use up sequence numbers.
            @Override
            public JSONObject getHeartBeatInfo() {
                JSONObject json = new JSONObject();
                try {
                    json.put("passwd", passwd);
                    json.put("user_id", UmsAgent.this.getUserId());
                    json.put("app_name", UmsAgent.this.appName);
                    json.put("common_data", commonData);

                    JSONArray batch_data = new JSONArray();
                    JSONObject dataSample = new JSONObject();
                    dataSample.put("event_type", "4");
                    dataSample.put("payload", appendCommonFields(UmsAgent.this.application, new JSONObject(), false));
                    batch_data.put(0, dataSample);
                    json.put("batch_data", batch_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public String getConfigUrl() {
                return appKey;
            }

            // Returns "" when no uploadUrl was given. Otherwise it builds a status URL: for
            // example, uploadUrl "u", app name "a", user "7", status 200 and version "12" give
            // "u?app_name=a&uid=7&status=200&app_version=12".
            @Override
            public String getDependValue(UploadResult uploadResult) {
                UmsAgent instance = UmsAgent.getInstance();
                if (TextUtils.isEmpty(uploadUrl)) {
                    return "";
                }
                return String.format("%s?app_name=%s&uid=%s&status=%d&app_version=%s",
                        uploadUrl, instance.appName, instance.getUserId(), uploadResult.getStatus(), versionName);
            }

        });

        // A null or empty initial id falls back to the default user id from the uploader settings.
        userId = TextUtils.isEmpty(initialUserId) ? uploader.getSettings().getDefaultUserId() : initialUserId;
        debug = uploader.getSettings().isDebug();

        JSONObject common_data = new JSONObject();
        try {
            common_data.put("platform", "android");
            common_data.put("device_id", device_id);
            common_data.put("device", AppInfo.getDeviceName());

            boolean carrier_set = false;
            TelephonyManager telMgr = null;
            // The SIM operator code is used as carrier when it is present; otherwise carrier is
            // "unknown".
            if ((telMgr = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)) != null) {
                final String simOperator = telMgr.getSimOperator();
                if (simOperator != null && simOperator.length() > 0) {
                    carrier_set = true;
                    common_data.put("carrier", simOperator);
                }
            }
            if (!carrier_set) {
                common_data.put("carrier", "unknown");
            }

            common_data.put("client_os", AppInfo.getOsVersion());
            WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);

            common_data.put("resolution", String.format("%dx%d", dm.widthPixels, dm.heightPixels));//分辨率
            // Computes the diagonal in inches from pixels divided by dots per inch on each axis.
            // For example, 1080x1920 at 480 dpi gives 2.25 and 4.0 inches; sqrt(21.0625) is about
            // 4.59, stored as "4.6" after half-up rounding to one decimal.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double diag = Math.sqrt(x + y); //英寸
            common_data.put("screen_size", String.valueOf(new BigDecimal(diag).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
            common_data.put("locale", Locale.getDefault().getLanguage());
            common_data.put("app_version", versionName);
            common_data.put("app_marketing_version", AppInfo.getVersionName(application));
            common_data.put("language", DeviceInfo.getLanguage(application));
            common_data.put("jailbroken", (DeviceInfo.isRooted()) ? 1 : 0);
            common_data.put("channel", channel);
            common_data.put("notification", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commonData is set before initialized, because the first header that writeEvent writes
        // needs it.
        commonData = common_data;
        initialized = true;

        try {
            // A non-empty cache file left at cachePath is closed and archived, so the first event
            // of this run starts a new file with the current header. The condition also assigns
            // the cacheFile field.
            if (new File(cacheDir).exists() && (cacheFile = new File(cachePath)).exists() && cacheFile.length() > 0) {
                archiveFile(cacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 上传初始化信息的事件
        if (!debug) {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("action", "client_init");
            // The client_init event is written on the UmsAgent handler thread, so its file write
            // does not run on the caller's thread.
            final Runnable postTask = new Runnable() {
                @Override
                public void run() {
                    UmsAgent.getInstance().sendEvent("5", params, false, false);
                }
            };
            getHandler().post(postTask);
        }
    }

    void refreshSession(Context context) {
        refreshSessionId(context);
    }

    void recordSessionTime(Context context) {
        saveSessionTime(context);
    }

    /**
     * Copies param so the caller's map is left unchanged; the fixed keys overwrite any caller
     * entries with the same names. The event is neither flushed nor forced, and uploader.upload is
     * called directly afterwards.
     */
    void trackPageView(String page_name, String src_page_name, String category, String src_page_category, int src_page_duration, Map<String, String> param) {
        try {
            Map<String, String> params;
            if (param != null) {
                params = new HashMap<String, String>(param);
            } else {
                params = new HashMap<String, String>();
            }
            params.put("page_name", page_name);
            params.put("category", category);
            params.put("src_page_name", src_page_name);
            params.put("src_page_duration", String.valueOf(src_page_duration));
            params.put("action", "page_view");
            params.put("src_page_category", src_page_category);
            sendEvent("5", params, false, false);
            uploader.upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void trackWakeup() {
        try {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("action", "client_wakeup");
            sendEvent("5", params, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void trackSleep(String src_page_name, int src_page_duration, String src_page_category) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("src_page_name", src_page_name);
            params.put("src_page_duration", String.valueOf(src_page_duration));
            params.put("action", "client_sleep");
            params.put("src_page_category", src_page_category);
            // flush and force_upload are both true, so the event is written to disk and the
            // current file is archived and uploaded at once.
            sendEvent("5", params, true, true);
            uploader.upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns params into a payload object, adds the common fields with a sequence number, and
     * appends the event. A null map or an entry that is not a String throws; the error is printed
     * and the event is dropped.
     */
    void sendEvent(String event_type, Map<String, String> params, boolean flush, boolean force_upload) {
        try {
            JSONObject payload = new JSONObject();
            for (Map.Entry entry : params.entrySet()) {
                payload.put((String) entry.getKey(), (String) entry.getValue());
            }
            JSONObject event = new JSONObject();
            event.put("event_type", event_type);
            event.put("payload", appendCommonFields(application, payload, true));
            writeEvent(event, flush, force_upload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
