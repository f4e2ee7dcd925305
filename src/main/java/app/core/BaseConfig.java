package app.core;

import java.util.Properties;

/**
 * Holds the settings a config class fills in, and the server setting that points the app at
 * another host.
 */
public class BaseConfig {
    protected Properties props = new Properties();

    protected String getProperty(String key) {
        return props.getProperty(key);
    }

    protected boolean getBoolean(String key) {
        return Boolean.parseBoolean(props.getProperty(key));
    }

    /**
     * With the system property tydus.server set (for example http://127.0.0.1:8111), the url's
     * scheme and host, or its leading host when it has no scheme, are replaced by that value;
     * otherwise the url is returned unchanged.
     */
    public static String server(String url) {
        String server = System.getProperty("tydus.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return server + url.replaceFirst("^([A-Za-z][A-Za-z0-9+.-]*://)?[^/?#]*", "");
    }

    /**
     * The API endpoint: the tydus.server setting itself when it is set (the routes are at its
     * root), otherwise url.
     */
    public static String endpoint(String url) {
        String server = System.getProperty("tydus.server");
        return server == null || server.isEmpty() ? url : server;
    }
}
