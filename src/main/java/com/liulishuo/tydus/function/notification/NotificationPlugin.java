/*
 * Connects Xiaomi push to the app's screens and backend. showNotification registers with the push
 * service, routes SDK logs to the app logger, and subscribes on the main thread to notification
 * clicks from MessageReceiver. For each click it either launches MainActivity with the message
 * content or, if that activity is already open, posts the content on the event bus.
 * openNotificationUrl decodes such content as JSON, routes to a web page, class group or course,
 * and then records an analytics event. openNotificationDetail reports a push id to the server once
 * and remembers the last reported id in preferences.
 */
package com.liulishuo.tydus.function.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.INotificationPlugin;
import com.liulishuo.tydus.function.notification.api.ApiService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;

import app.core.AppInfo;
import app.core.AppSession;
import app.core.Analytics;
import app.core.CourseRouter;
import app.core.EventBus;
import app.core.Logger;
import app.core.NotificationEvent;
import app.core.PreferenceStore;
import app.core.PushLogger;
import app.core.PushLogging;
import app.core.SafeJson;
import app.core.SecondPayload;
import app.core.SimpleSubscriber;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationPlugin implements INotificationPlugin {

    /**
     * Values of the message's "t" field that openNotificationUrl routes on; any other value opens
     * nothing.
     */
    private final int typeUrl = 1;
    private final int typeClass = 2;
    private final int typeCourse = 3;
    /**
     * Preference key holding the last push id sent by openNotificationDetail.
     */
    private String pushInfoKey = "pushinfo";

    @Override
    public void showNotification(final Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);

        PushLogging.setLogger(context, new PushLogger() {
            @Override
            public void error(String content, Throwable throwable) {
                Logger.error(NotificationPlugin.class, content, throwable);
            }

            @Override
            public void log(String content) {
                Logger.debug(NotificationPlugin.class, content);
            }
        });

        // Calling getMessageClickColdObservable here also creates the subject, so clicks that
        // arrive before this line are not delivered.
        MessageReceiver.getMessageClickColdObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object paramObject) {
                        handleMessage((MiPushMessage) paramObject);
                    }

                    public void handleMessage(MiPushMessage message) {
                        if (!BaseFragmentActivity.hasActivityOpen("com.liulishuo.tydus.activity.MainActivity")) {
                            try {
                                Class mainClass = Class.forName("com.liulishuo.tydus.activity.MainActivity");
                                Intent mainIntent = Intent.makeMainActivity(new ComponentName(context, mainClass));
                                // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an
                                // Activity; the raw content travels in the extra_key_notification
                                // extra.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mainIntent.putExtra("extra_key_notification", message.getContent());
                                context.startActivity(mainIntent);
                            } catch (Exception e) {
                                Logger.error(NotificationPlugin.class, "error MiPushMessage", e);
                            }
                        } else {
                            // With MainActivity already open, the content reaches it as a
                            // NotificationEvent instead of a new launch.
                            NotificationEvent messageEvent = new NotificationEvent();
                            messageEvent.setMessage(message.getContent());
                            EventBus.instance.post(messageEvent);
                        }
                    }
                });
    }

    @Override
    public void openNotificationUrl(final BaseFragmentActivity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            int type = SafeJson.getIntOrZero(object, "t");
            final String pushId = SafeJson.getStringOrEmpty(object, "k");
            // getJSONObject throws when "p" is missing, which jumps to the catch and skips both
            // routing and analytics.
            JSONObject p = object.getJSONObject("p");
            // For example, content {"t":2,"k":"7","p":{"classId":"9"}} opens class group "9" and
            // is then tracked with push_id "7" and push_type "2".
            switch (type) {
                case typeUrl:
                    String url = SafeJson.getStringOrEmpty(p, "url");
                    CourseRouter.getWebRouter().openWebUrl(activity, url);
                    break;
                case typeClass:
                    String classId = SafeJson.getStringOrEmpty(p, "classId");
                    CourseRouter.getClassRouter().openClassGroup(activity, classId);
                    break;
                case typeCourse:
                    String courseId = SafeJson.getStringOrEmpty(p, "courseId");
                    CourseRouter.getClassRouter().joinClassGroup(activity, courseId);
                // The course case falls through to default, which only breaks, so it ends the same
                // way as the other cases.
                default:
                    break;
            }

            HashMap<String, String> values = new HashMap<>();
            values.put("category", "ddc_spec");
            values.put("page_name", "ddp_push");
            values.put("push_id", pushId);
            values.put("push_type", String.valueOf(type));
            // Tracking runs after routing, so an exception thrown by a router also skips the
            // event.
            Analytics.trackEvent("push_clicked", values);

        } catch (Exception e) {
            Logger.error(NotificationPlugin.class, "error message", e);
        }
    }

    @Override
    public void openNotificationDetail(final BaseFragmentActivity activity, final long pushId) {
        // A missing stored value reads as 0, so a pushId of 0 is not sent while nothing is stored.
        long lastPushId = PreferenceStore.getInstance(activity).getPreferences().getLong(pushInfoKey, 0l);
        if (lastPushId != pushId) {
            Observable<SecondPayload> observable = AppSession.getInstance().getApiClient()
                    .create(ApiService.class, true)
                    .putPushInfo("xiaomi", AppInfo.getAppId(activity), String.valueOf(pushId));
            Subscription subscription = observable.subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    onPushInfoSaved((SecondPayload) o);
                }

                // The id is stored only after a successful onNext, so a failed request keeps the
                // old id and a later call with the same pushId tries again.
                public void onPushInfoSaved(SecondPayload result) {
                    SharedPreferences.Editor editor = PreferenceStore.getInstance(activity).getPreferences().edit();
                    editor.putLong(pushInfoKey, pushId);
                    editor.apply();
                }
            });
            // The subscription is handed to the activity instead of being kept here.
            activity.addSubscription(subscription);
        }
    }
}
