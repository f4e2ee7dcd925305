/*
 * Holds single-entry arrays of base URLs for query and result requests.
 */
package app.core;

public interface ApiBaseUrls {
    public static final String[] queryBaseUrls = new String[]{"http://w.m.taobao.com/api/q?"};
    public static final String[] resultBaseUrls = new String[]{"http://w.m.taobao.com/api/r?"};
}
