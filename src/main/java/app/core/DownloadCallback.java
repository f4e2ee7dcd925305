package app.core;

import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.io.File;
import java.io.IOException;

/**
 * Download filter that installs a scorer model: the zip is unzipped into the model folder of its
 * language, which PathResolver.forLocale hands to the scorer.
 */
public class DownloadCallback implements DownloadFilter {

    @Override
    public boolean accept(DownloadInfo info, File file) {
        try {
            ZipUtils.unzip(file.getAbsolutePath(), PathResolver.getCourseDir(info.getLanguage()));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
