/*
 * Wires a CollectorAgent, a bounded thread pool and a "collector" directory into one PbFileCache,
 * which the constructor builds and getCollector returns.
 */
package app.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AnalyticsClient {

    private PbFileCache collector;

    public AnalyticsClient(Context context, String agentStr,
                           String requestUrl, Map<String, String> staticTags) {
        CollectorAgent agent = new CollectorAgent(agentStr, requestUrl);
        // One core thread runs work until ten tasks are queued, and only then do up to two more
        // threads start. For example, if no task has finished, the fourteenth submitted task is
        // silently dropped by DiscardPolicy.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 5,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10),
                new ThreadPoolExecutor.DiscardPolicy());

        String mCollectorPath = FileUtils.getExternalFilePath(context, "collector");
        collector = new PbFileCache(agent, context, mCollectorPath, staticTags, executor);
    }

    public PbFileCache getCollector() {
        return collector;
    }
}
