/*
 * Statistics source for StatsUploader that takes records from the NetworkManager singleton and a
 * sample rate from one server node's ratio.
 */
package app.core;

import java.util.List;

import org.json.JSONException;

final class GslbStatsSource implements StatsUploader.DataSource {
    GslbStatsSource() {
    }

    @Override // app.core.StatsUploader.DataSource
    public List<com.xiaomi.common.logger.thrift.mfs.b> getStatsRecords() {
        try {
            return NetworkManager.instance.getStats();
        } catch (JSONException e) {
            // A JSON failure gives null, which UploadTask skips.
            return null;
        }
    }

    @Override // app.core.StatsUploader.DataSource
    public double getSampleRate() {
        ServerNode findNode = NetworkManager.instance.findNode("f3.mi-stat.gslb.mi-idc.com");
        if (findNode != null) {
            return findNode.getRatio();
        }
        // Fallback rate when that node is not found.
        return 0.1d;
    }
}
