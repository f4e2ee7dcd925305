package com.liulishuo.brick.vendor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.BaseConfig;

/**
 * Downloads on its own thread. A file already partly there is continued with a Range request; a
 * server that ignores the range sends the whole body, which then replaces the file.
 */
public class BreakPointApiImp implements BreakPointApi {

    private final int what;
    private final String url;
    private final String filePath;
    private final Handler handler;
    private volatile boolean stopped;

    public BreakPointApiImp(int what, String url, String filePath, Handler handler) {
        this.what = what;
        this.url = url;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void start() {
        startWithEncoder(EncoderType.ORIGINAL);
    }

    @Override
    public void startWithEncoder(EncoderType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    if (!stopped) {
                        send("downloadState", STATE.COMPLETED.toInt());
                    }
                } catch (Exception e) {
                    if (!stopped) {
                        send("downloadState", STATE.ERROR.toInt());
                    }
                }
            }
        }).start();
    }

    @Override
    public void stop() {
        stopped = true;
    }

    private void download() throws Exception {
        File file = new File(filePath);
        long done = file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(BaseConfig.server(url)).openConnection();
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
            throw new java.io.IOException("HTTP " + status);
        }
        if (status == HttpURLConnection.HTTP_OK) {
            done = 0;
        }
        long total = done + connection.getContentLength();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        InputStream in = connection.getInputStream();
        try {
            out.setLength(done);
            out.seek(done);
            byte[] buffer = new byte[8192];
            int read;
            while (!stopped && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    send("downloadProgress", (int) (done * 1000 / total));
                }
            }
        } finally {
            in.close();
            out.close();
            connection.disconnect();
        }
    }

    private void send(String key, int value) {
        Message message = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putInt(key, value);
        message.setData(data);
        handler.sendMessage(message);
    }
}
