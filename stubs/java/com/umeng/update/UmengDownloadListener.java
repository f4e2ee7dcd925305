/*
 * Stand-in for the Umeng update SDK: progress of an update download, which the stand-in never
 * starts.
 */
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
