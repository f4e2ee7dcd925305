/*
 * Receives push callbacks from the Xiaomi push SDK, logging each one and acting on two of them. A
 * successful register result starts binding once. The receiver then subscribes to the app-id topic
 * and follows the session's user stream. It sets the user's login as the push account on sign-in
 * and unsets every account it set when the user goes away. Notification clicks are republished
 * through a shared static subject, which other code reaches through getMessageClickColdObservable.
 */
package com.liulishuo.tydus.function.notification;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.tydus.net.model.common.User;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

import app.core.AppInfo;
import app.core.AppSession;
import app.core.BasePushReceiver;
import app.core.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class MessageReceiver extends BasePushReceiver {

    /**
     * Static so that clicks seen by any receiver instance reach the same subscribers; it stays
     * null until getMessageClickColdObservable creates it.
     */
    static Subject<MiPushMessage, MiPushMessage> mMessageClickSubject;

    private boolean isBindAccount = false;
    private boolean isBindInited = false;

    /**
     * Accounts set through setUserAccount, kept so that clearUserAccount can unset each of them.
     */
    private List<String> mUserAccount = new ArrayList<String>();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.info(this, "onReceivePassThroughMessage is called.  %s",
                message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.info(this, "onNotificationMessageClicked is called.  %s",
                message.toString());
        notifyMessageClick(message);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.info(this, "onNotificationMessageArrived is called.  %s",
                message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.info(this, "onCommandResult is called.  %s",
                message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.info(this, "onReceiveRegisterResult is called.  %s",
                message.toString());

        String command = message.getCommand();
        // Only a register command with result code 0 starts binding; other results are just
        // logged.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            initBind(context);
        }

    }

    private void initBind(final Context context) {
        // isBindInited makes binding happen once per receiver instance, so repeated register
        // results add no second user subscription.
        if (isBindInited) {
            return;
        }
        isBindInited = true;
        MiPushClient.subscribe(context, AppInfo.getAppId(context), null);
        AppSession.getInstance().getUserObservable().subscribe(new Action1() {
            @Override
            public void call(Object paramObject) {
                handleUser((User) paramObject);
            }

            public void handleUser(User user) {
                if (isBindAccount) {
                    if (user == null || TextUtils.isEmpty(user.getId())) {
                        clearUserAccount(context);
                    }
                } else {
                    // When the receiver is not yet bound and the stream yields null, the stored
                    // user from loadUser is tried before giving up.
                    if (user == null) {
                        user = AppSession.getInstance().loadUser(context);
                    }
                    if (user != null && !TextUtils.isEmpty(user.getId())) {
                        // The account bound is the user's login value, not the id that was
                        // checked.
                        setUserAccount(context, String.valueOf(user.getLogin()));
                    }
                }
            }
        });
    }

    private void setUserAccount(Context context, String accountId) {
        MiPushClient.setUserAccount(context, accountId, null);
        // Skipping duplicates keeps clearUserAccount from unsetting one account twice.
        if (!mUserAccount.contains(accountId)) {
            mUserAccount.add(accountId);
        }
        isBindAccount = true;
    }

    private void clearUserAccount(Context context) {
        for (String accountId : mUserAccount) {
            MiPushClient.unsetUserAccount(context, accountId, null);
        }
        mUserAccount.clear();
        isBindAccount = false;
    }

    static Observable<MiPushMessage> getMessageClickColdObservable() {
        if (mMessageClickSubject == null) {
            mMessageClickSubject = PublishSubject.create();
        }
        return mMessageClickSubject;
    }

    private void notifyMessageClick(MiPushMessage message) {
        // A PublishSubject delivers only to current subscribers, and a click that arrives before
        // the subject exists is dropped.
        if (mMessageClickSubject != null) {
            mMessageClickSubject.onNext(message);
        }
    }

}
