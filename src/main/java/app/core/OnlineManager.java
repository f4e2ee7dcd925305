/*
 * Runs the network side of an event-upload component. It tracks connectivity through a broadcast
 * receiver and fetches a remote config into OnlineSettings. Background threads send heartbeats and
 * upload cached event files. startTasks is the common entry point, reached from upload(), from
 * every connectivity change and from a successful config fetch. It starts the config thread once,
 * stops while no host is known, and restarts the heartbeat and upload threads only when the
 * earlier ones have finished. The online flag is shared by the receiver and the worker loops, and
 * those loops end once the device goes offline or the app leaves the foreground.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineManager {

    private OnlineSettings settings;
    private UploadConfig provider;

    /**
     * Written by the receiver and read on every pass of the worker loops, so losing connectivity
     * ends them.
     */
    private boolean online = false;
    private boolean initialized = false;

    /**
     * Set only when null and never cleared. Once the config thread ends, whether after success,
     * five failures or the app going to the background, no later call starts another.
     */
    private ConfigInfoTask configTask = null;

    private HeartBeatTask heartBeatTask;

    /**
     * Milliseconds of the last heartbeat sent, compared with the heartbeat interval in
     * heartBeat().
     */
    private long lastHeartBeatTime = 0;
    private UploadDataTask uploadTask;

    OnlineManager(UploadConfig provider) {
        this.provider = provider;
        this.settings = new OnlineSettings(provider.getContext());
        this.online = NetWorkHelper.isNetworkAvailable(provider.getContext());
        registerNetworkReceiver();
    }

    boolean isOnline() {
        return this.online;
    }

    private boolean isAppForeground() {
        return BaseFragmentActivity.isAppInForeground();
    }

    OnlineSettings getSettings() {
        return settings;
    }

    boolean isIntervalUploadEnabled() {
        // A positive interval enables interval uploads; zero or a negative value disables them.
        return settings.getUploadInterval() > 0;
    }

    /**
     * Starts the upload of the archived files (after the remote config, when it has not come yet).
     */
    void upload() {
        startTasks();
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        final BroadcastReceiver mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Every connectivity broadcast refreshes the flag and tries to start the tasks,
                // unless the remote config has set stop.
                online = NetWorkHelper.isNetworkAvailable(provider.getContext());
                if (!settings.isStopped()) {
                    startTasks();
                }
            }
        };
        provider.getContext().registerReceiver(mReceiver, filter);
    }

    /**
     * Synchronized because it is called from the receiver and from the config thread, and the null
     * and isAlive checks must not interleave.
     */
    synchronized void startTasks() {

        if (!online || settings.isStopped()) return;

        if (configTask == null) {
            configTask = new ConfigInfoTask();
            configTask.start();
        }

        // Heartbeat and upload need a host, which comes from saved settings or the config fetch.
        // The config thread calls startTasks again once it succeeds.
        if (TextUtils.isEmpty(settings.getHost())) {
            return;
        }
        
        if (!settings.isHeartBeatStopped() && (heartBeatTask == null || !heartBeatTask.isAlive())) {
            heartBeatTask = new HeartBeatTask();
            heartBeatTask.start();
        }

        if (uploadTask == null || !uploadTask.isAlive()) {
            uploadTask = new UploadDataTask();
            uploadTask.start();
        }
    }

    private boolean applyRemoteConfig(String configUrl) {
        String url = configUrl + "?platform=android";

        JSONObject jsonObject = HttpHelper.getJson(url);
        if (jsonObject == null) {
            return false;
        }

        boolean success = true;

        try {
            if (jsonObject.has("host")) {
                settings.setHost(jsonObject.getString("host"));
            }

            if (jsonObject.has("batch_size")) {
                settings.setBatchSize(jsonObject.getInt("batch_size"));
            }

            if (jsonObject.has("batch_interval")) {
                // The config gives seconds, which are stored as milliseconds: batch_interval 30
                // becomes 30000.
                settings.setBatchInterval(jsonObject.getLong("batch_interval") * 1000L);
            }

            if (jsonObject.has("heartbeat_interval")) {
                settings.setHeartBeatInterval(jsonObject.getLong("heartbeat_interval") * 1000L);
            }

            // A missing key keeps its previous value. A wrongly typed value throws, so keys
            // applied before it stay saved, but false is returned and the fetch is retried.
            if (jsonObject.has("stop")) {
                settings.setStopped(jsonObject.getBoolean("stop"));
            }

            if (jsonObject.has("stop_heartbeat")) {
                settings.setHeartBeatStopped(jsonObject.getBoolean("stop_heartbeat"));
            }
        } catch (JSONException e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    private void heartBeat() {
        // Runs only in the foreground and once the interval has passed. The timestamp is updated
        // before the host check, so a missing host also waits out a full interval.
        if (isAppForeground() && System.currentTimeMillis() - lastHeartBeatTime > settings.getHeartBeatInterval()) {
            Log.d("UMS.OnLineAction", "heartBeat.start");
            lastHeartBeatTime = System.currentTimeMillis();
            String events = provider.getHeartBeatInfo().toString();
            if (settings.getHost() == null || "".equals(settings.getHost())) {
                return;
            }
            HttpHelper.post(settings.getPostUrl(), events);
        }
    }

    /**
     * Empty files are deleted, and files accepted with status 0 are deleted. A non-zero status
     * hands the response to handleResponse and ends the pass with false, leaving the remaining
     * files. Any exception deletes that file. Returns true when nothing is cached.
     */
    private boolean tryUploadFiles() {
        ArrayList<String> filePaths = DeviceInfo.getCacheFiles(provider.getCachePath());
        if (filePaths != null && filePaths.size() > 0) {
            for (String filePath : filePaths) {
                if (new File(filePath).exists()) {
                    try {
                        String events = DeviceInfo.readFile(provider.getContext(), filePath);
                        if (TextUtils.isEmpty(events)) {
                            FileUtils.deletePath(filePath);
                            continue;
                        }
                        UploadResult uploadResult = HttpHelper.post(settings.getPostUrl(), events);
                        if (uploadResult.getStatus() == 0) {
                            FileUtils.deletePath(filePath);
                        } else {
                            handleResponse(uploadResult);
                            return false;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        FileUtils.deletePath(filePath);
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }

    private boolean hasPendingFiles() {
        ArrayList<String> list = DeviceInfo.getCacheFiles(provider.getCachePath());

        return list != null && list.size() > 0;
    }

    /**
     * Any dependValue from the upload response is passed to HttpHelper, and errors are only
     * printed.
     */
    private void handleResponse(UploadResult result) {
        try {
            String dependValue = provider.getDependValue(result);
            if (!TextUtils.isEmpty(dependValue)) {
                HttpHelper.handleDependValue(dependValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ConfigInfoTask extends Thread {
        private int num;

        @Override
        public void run() {
            num = 0;
            // At most five attempts, 60 seconds apart, ending early if the app goes offline or to
            // the background. On success, startTasks runs without a further sleep.
            while (OnlineManager.this.online && isAppForeground() && num < 5) {
                Log.d("UMS.OnLineAction", "ConfigInfoTask.Thread.do");
                boolean success = applyRemoteConfig(provider.getConfigUrl());
                if (success) {
                    startTasks();
                    break;
                } else {
                    try {
                        Thread.sleep(60 * 1000);
                    } catch (Exception e) {
                    }
                }
                num++;
            }
            Log.d("UMS.OnLineAction", "ConfigInfoTask.Thread.Finish");
        }
    }

    class HeartBeatTask extends Thread {
        @Override
        public void run() {
            Log.d("UMS.OnLineAction", "BeartBeatTask.Thread.Run");
            // heartBeat() checks the interval itself as well, so a wake-up that comes early sends
            // nothing.
            while (OnlineManager.this.online && isAppForeground()) {
                heartBeat();
                try {
                    Thread.sleep(settings.getHeartBeatInterval());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("UMS.OnLineAction", "BeartBeatTask.Thread.Finish");
        }
    }

    class UploadDataTask extends Thread {
        @Override
        public void run() {
            Log.d("UMS.OnLineAction", "UploadDataTask.Thread.Run");
            // num starts at 1 and rises before each pass, so there are at most ten passes. The
            // 10-second pause follows only a failed pass. A successful pass that still leaves
            // files, such as newly cached ones, loops again at once.
            int num = 1, maxRetry = 10;
            while (num <= maxRetry && online && hasPendingFiles()) {
                num++;
                if (!tryUploadFiles()) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("UMS.OnLineAction", "UploadDataTask.Thread.Finish");
        }
    }
}
