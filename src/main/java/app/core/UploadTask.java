/*
 * Timer job that takes records and a sample rate from each of the owner's data sources, sends each
 * non-empty batch, and then clears the owner's uploading flag.
 */
package app.core;

import java.util.List;
import java.util.TimerTask;

import org.apache.thrift.TException;

class UploadTask extends TimerTask {
    final StatsUploader owner;

    UploadTask(StatsUploader statsUploader) {
        this.owner = statsUploader;
    }

    @Override // java.lang.Runnable, java.util.TimerTask
    public void run() {
        for (StatsUploader.DataSource dataSource : this.owner.sources) {
            List<com.xiaomi.common.logger.thrift.mfs.b> statsRecords = dataSource.getStatsRecords();
            double sampleRate = dataSource.getSampleRate();
            if (statsRecords != null) {
                try {
                    if (statsRecords.size() > 0) {
                        this.owner.send(statsRecords, sampleRate);
                    }
                } catch (TException e) {
                    e.printStackTrace();
                }
            }
        }
        // Set only after all sources have run, so the flag stays true while any source is in
        // progress.
        this.owner.uploading = false;
    }
}
