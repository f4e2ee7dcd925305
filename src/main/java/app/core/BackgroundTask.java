/*
 * Runs a subclass's performWork on a new thread when startSync is called, but only when the API
 * token is non-empty and the network is available. The request goes through a main-looper Handler,
 * which starts a WorkerThread unless the previous one is still alive. So at most one worker per
 * instance runs at a time, and calls made meanwhile are dropped rather than queued.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.liulishuo.brick.util.NetWorkHelper;

public abstract class BackgroundTask {

    private WorkerThread worker;
    private Handler handler = null;

    public BackgroundTask() {
        try {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // 判断是否已经在工作，防止重复开启线程
                        if (worker != null && worker.isAlive()) {
                            return;
                        }
                        worker = null;
                        worker = new WorkerThread();
                        worker.start();
                        super.handleMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startSync() {
        try {
            // 如果未登录，直接返回
            if (TextUtils.isEmpty(AppSession.getInstance().getApiClient().getToken())) {
                return;
            }
            // 如果网络不可用，直接返回
            if (!NetWorkHelper.isNetworkAvailable(AppContext.getContext())) {
                return;
            }
            // Posting here instead of starting the thread keeps both the alive check and the start
            // on the main thread, so concurrent callers cannot both pass the check.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void performWork();

    class WorkerThread extends Thread {

        @Override
        public void run() {
            try {
                performWork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
