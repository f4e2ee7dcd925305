/*
 * Stand-in for the old Qiniu SDK's uploader. Instead of Qiniu's upload host it posts the file to
 * the replacement server named by the JVM system property "tydus.server": a multipart form
 * (token, key, file) to <server>/qiniu/put, on a thread of its own. A 2xx answer calls onSuccess,
 * anything else onFailure with the HTTP status (0 when the server was not reached or not set).
 */
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;

import com.qiniu.auth.Authorizer;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IO {
    private static final int CHUNK_SIZE = 8192;

    public static void putFile(final Context context, final Authorizer authorizer, final String key, final Uri uri,
                               final PutExtra extra, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(context, authorizer.getUploadToken(), key, uri, callBack);
            }
        }, "qiniu-upload").start();
    }

    private static void upload(Context context, String token, String key, Uri uri, CallBack callBack) {
        String server = System.getProperty("tydus.server");
        if (server == null || server.isEmpty()) {
            callBack.onFailure(new CallRet(0, new IOException("no upload server: tydus.server is not set")));
            return;
        }
        HttpURLConnection connection = null;
        try {
            byte[] data = readAll(context, uri);
            String boundary = "qiniu" + System.nanoTime();
            byte[] head = (field(boundary, "token", token) + field(boundary, "key", key)
                    + "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + key + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");

            connection = (HttpURLConnection) new URL(server + "/qiniu/put").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(head.length + data.length + tail.length);
            OutputStream out = connection.getOutputStream();
            out.write(head);
            for (int offset = 0; offset < data.length; offset += CHUNK_SIZE) {
                int count = Math.min(CHUNK_SIZE, data.length - offset);
                out.write(data, offset, count);
                callBack.onProcess(offset + count, data.length);
            }
            out.write(tail);
            out.close();

            int status = connection.getResponseCode();
            if (status / 100 == 2) {
                callBack.onSuccess(new UploadCallRet(status));
            } else {
                callBack.onFailure(new CallRet(status, new IOException("upload failed with HTTP " + status)));
            }
        } catch (Exception e) {
            callBack.onFailure(new CallRet(0, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String field(String boundary, String name, String value) {
        return "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n";
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
