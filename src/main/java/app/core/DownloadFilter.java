package app.core;

import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.io.File;

/**
 * Filter that is applied to a download task together with its target file.
 */
public interface DownloadFilter {
    /**
     * 过滤方法
     *
     * @param info 下载任务的 DownloadInfo
     * @param file 保存文件的 File
     */
    boolean accept(DownloadInfo info, File file);
}
