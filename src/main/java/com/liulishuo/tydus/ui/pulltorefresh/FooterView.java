package com.liulishuo.tydus.ui.pulltorefresh;

/**
 * Holds the statuses of a list footer: normal, loading, retry and no-more.
 */
public class FooterView {
    /**
     * name() and valueOf() use these exact lower camel case spellings, e.g. "noMore".
     */
    public static enum Status {
        normal, loading, retry, noMore
    }
}
