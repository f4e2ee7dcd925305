package app.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads recordings to the recording store: a PUT of the file's bytes to
 * <store host>/records/<object key>, with the agent as User-Agent.
 */
public class CollectorAgent implements FileUploader {
    private final String agent;
    private final String requestUrl;

    public CollectorAgent(String agent, String requestUrl) {
        this.agent = agent;
        this.requestUrl = requestUrl;
    }

    @Override
    public void upload(String name, File compressed, String value) throws IOException {
        Uri store = Uri.parse(BaseConfig.server(requestUrl.contains("://") ? requestUrl : "http://" + requestUrl));
        URL url = new URL(store.getScheme() + "://" + store.getEncodedAuthority() + "/records/" + value);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("User-Agent", agent);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(FileUtils.readFileBytes(compressed.getPath()));
            } finally {
                out.close();
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("recording upload answered " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }
}
