package app.core;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a recording into the cache file that is later uploaded.
 */
class RecordWriter {
    static void write(Context context, RecordItem item, String filePath) throws IOException {
        FileOutputStream out = new FileOutputStream(filePath);
        try {
            out.write(FileUtils.readFileBytes(item.getRecordFile().getPath()));
        } finally {
            out.close();
        }
    }
}
