package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Plain HTTP for the UMS collector. Addresses without a scheme get http://, and all go through
 * BaseConfig.server.
 */
class HttpHelper {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The JSON object answered to a GET, or null on any failure.
     */
    static JSONObject getJson(String url) {
        try {
            HttpURLConnection connection = open(url);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                return new JSONObject(new String(read(connection.getInputStream()), UTF8));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    static UploadResult post(String url, String body) {
        try {
            HttpURLConnection connection = open(url);
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(UTF8));
                out.close();
                int code = connection.getResponseCode();
                return new UploadResult(code / 100 == 2 ? 0 : code);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return new UploadResult(-1);
        }
    }

    /**
     * Reports to the address a failed upload depends on (a GET whose answer is not read).
     */
    static void handleDependValue(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        String address = BaseConfig.server(url.contains("://") ? url : "http://" + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}
