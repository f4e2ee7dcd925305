/*
 * Keeps request bodies in a local table until they can be uploaded, then sends them in grouped
 * JSON requests from a background task. saveRecord replaces any stored row with the same resource
 * id, type and HTTP method, so only the newest body per resource waits. Each pass of the task
 * loads the 50 oldest rows, groups them, and builds one payload per group. It sends each payload
 * by POST or PUT and deletes the group's rows unless the call failed with a RetrofitError.
 * startSync creates the task once and hooks stopSync to StateMonitor's onActive callback.
 */
package app.core;

import android.text.TextUtils;

import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.tydus.net.integration.dirtybody.APIService;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.subjects.Subject;

public class DirtyBodyUploader {

    private BackgroundTask uploadTask;
    private DatabaseHelper database;
    private Subject<String, String> uploadSubject;

    public DirtyBodyUploader(DatabaseProvider dbProvider) {
        database = dbProvider.getDatabase();
    }

    /**
     * Runs the stored task through its startSync; does nothing before startSync has created it.
     */
    public void stopSync() {
        if (uploadTask != null) {
            uploadTask.startSync();
        }
    }

    public void startSync() {
        // A second call returns early, so only one task and one StateMonitor listener are created.
        if (uploadTask != null) {
            return;
        }
        uploadTask = new BackgroundTask() {
            @Override
            public void performWork() {
                int syncTimes = 1;
                // syncTimes starts at 1 and is tested before each increment, so at most 9 passes
                // run; the loop also stops once the network type reads NET_INVALID. Example: a
                // RetrofitError on the first pass lifts the count from 2 to 7, leaving room for 3
                // more passes.
                while (syncTimes++ < 10 && NetWorkHelper.getNetWorkType(AppContext.getContext()) != NetWorkHelper.NetWorkType.NET_INVALID) {
                    List<DirtyBody> pendings = loadPending(50);
                    // An empty table ends the work early.
                    if (pendings != null && pendings.size() <= 0) {
                        break;
                    }
                    //分割批量操作
                    HashMap<String, List<DirtyBody>> map = new HashMap<String, List<DirtyBody>>();
                    for (DirtyBody dirtyBody : pendings) {
                        // Batch rows with equal url, type, key field and method share one group.
                        // Non-batch keys start with the row's own id, so each such row is its own group.
                        String key = dirtyBody.isSupportBatch() ? "batch" : String.valueOf(dirtyBody.getIncreasedId());
                        key += dirtyBody.getHttpUrl()
                                + dirtyBody.getType() + dirtyBody.getKeyField() + dirtyBody.getHttpMethod().toString();
                        List<DirtyBody> bodies = map.get(key);
                        if (bodies == null) {
                            bodies = new ArrayList<DirtyBody>();
                        }
                        bodies.add(dirtyBody);
                        map.put(key, bodies);
                    }
                    // HashMap order is unspecified, so groups within a pass are sent in no fixed
                    // order.
                    for (Object keystr : map.keySet()) {
                        List<DirtyBody> bodyList = map.get(keystr);
                        DirtyBody model = bodyList.get(0);
                        String queryType = model.getType();
                        TypedByteArray data = null;
                        // A single row is sent as {keyField: body}.
                        if (!model.isSupportBatch()) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(model.getKeyField(), model.getBody());
                                data = new TypedByteArray("application/json", obj.toString().getBytes("UTF-8"));
                            } catch (Exception e) {
                                // If building the payload fails, the group is skipped and its rows
                                // stay for the next pass.
                                continue;
                            }
                        } else {
                            // With a batch key field, bodies are collected per batch key field,
                            // giving {keyField: {batchKey: [body, ...], ...}}; rows in one group
                            // that carry different batch key fields go into separate arrays.
                            if (!TextUtils.isEmpty(model.getBatchKeyField())) {
                                JSONObject jsonObject = new JSONObject();
                                JSONArray jsonArray = null;
                                for (DirtyBody dirtyBody : bodyList) {
                                    try {
                                        String batchKeyField = dirtyBody.getBatchKeyField();
                                        if (jsonObject.has(batchKeyField)) {
                                            jsonArray = jsonObject.getJSONArray(batchKeyField);
                                        } else {
                                            jsonArray = new JSONArray();
                                            jsonObject.put(batchKeyField, jsonArray);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A row whose array lookup fails is left out of the
                                        // payload, but it is still deleted with its group after a
                                        // successful send.
                                        continue;
                                    }
                                    jsonArray.put(dirtyBody.getBody());
                                }
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject();
                                    obj.put(model.getKeyField(), jsonObject);
                                    data = new TypedByteArray("application/json", obj.toString().getBytes("UTF-8"));
                                } catch (Exception e) {
                                    continue;
                                }
                            } else {
                                try {
                                    // Without a batch key field every body goes into one array:
                                    // {keyField: [body, ...]}.
                                    JSONArray arrayBatchKeyField = new JSONArray();
                                    for (DirtyBody dirtyBody : bodyList) {
                                        arrayBatchKeyField.put(dirtyBody.getBody());
                                    }
                                    JSONObject obj = new JSONObject();
                                    obj.put(model.getKeyField(), arrayBatchKeyField);
                                    data = new TypedByteArray("application/json", obj.toString().getBytes("UTF-8"));
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }

                        if (data == null) {
                            deleteAll(bodyList);
                            continue;
                        }
                        try {
                            // Only POST and PUT issue a request; the rows are deleted once the
                            // call returns without throwing.
                            switch (model.getHttpMethod()) {
                                case POST:
                                    AppSession.getInstance().getApiClient().createService(APIService.class, true).postBody(model.getHttpUrl(), data);
                                    break;
                                case PUT:
                                    AppSession.getInstance().getApiClient().createService(APIService.class, true).putBody(model.getHttpUrl(), data);
                                    break;
                            }
                            deleteAll(bodyList);
                            if (uploadSubject != null) {
                                uploadSubject.onNext(queryType);
                            }
                        } catch (Throwable e) {
                            // A RetrofitError keeps the rows for a later pass and uses up five
                            // passes; any other error drops the group's rows.
                            if (e instanceof RetrofitError) {
                                syncTimes += 5;
                            } else {
                                // 其他错误（比如解析错误等）直接删掉
                                deleteAll(bodyList);
                            }
                        }
                    }
                }
            }
        };
        // Each onActive notification calls stopSync.
        StateMonitor.getInstance().addListener(new StateMonitor.Listener() {
            @Override
            public void onInactive() {
            }

            @Override
            public void onActive() {
                stopSync();
            }
        });
        // stopSync is called at once, so the new task runs right after it is created.
        stopSync();
    }

    public void saveAll(List<DirtyBody> bodies) {
        if (bodies == null || bodies.size() <= 0) {
            return;
        }
        // saveRecord catches its own exceptions, so one bad record does not stop the transaction
        // from being marked successful.
        try {
            database.beginTransaction();
            for (DirtyBody dirtyBody : bodies) {
                saveRecord(dirtyBody);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void saveRecord(DirtyBody model) {
        // Models without a URL or body are not stored.
        if (model == null || TextUtils.isEmpty(model.getHttpUrl()) || model.getBody() == null) {
            return;
        }
        try {
            // Deleting the matching row first keeps one pending row per resource id, type and
            // method, so a newer PUT for resource 7 replaces the older one.
            deleteRecord(model.getResourceId(), model.getType(), model.getHttpMethod());
            database.insert(DirtyBodyDao.getInstance(), model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRecord(String resourceId, String type, HttpMethod httpMethod) {
        // The HTTP method is matched by the string form of its toInt value.
        database.delete(DirtyBodyDao.getInstance(), new String[]{"resourceid", "type", "httpmethod"},
                new String[]{resourceId, type, String.valueOf(httpMethod.toInt())});
    }

    public void deleteById(long increasedId) {
        database.delete(DirtyBodyDao.getInstance(), new String[]{"increasedid"}, new String[]{String.valueOf(increasedId)});
    }

    public void deleteAll(List<DirtyBody> bodies) {
        if (bodies == null || bodies.size() <= 0) {
            return;
        }
        try {
            // All deletes for one group run in one transaction.
            database.beginTransaction();
            for (DirtyBody dirtyBody : bodies) {
                deleteById(dirtyBody.getIncreasedId());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<DirtyBody> loadPending(int len) {
        // Rows come back oldest first by increasedid, with len as the row limit.
        return database.query(DirtyBodyDao.getInstance(), null, null, "increasedid ASC ", String.valueOf(len));
    }


    public void clearTable() {
        // The table is cleared through the AppSession config rather than through the database
        // field.
        AppSession.getInstance().getConfig().clearTable("DirtyBody");
    }
}
