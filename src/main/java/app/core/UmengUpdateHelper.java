/*
 * Runs an update check through the Umeng update agent and reacts to its result with dialogs and
 * toasts. checkForUpdate throttles checks with a static timestamp and then calls setupUmengUpdate.
 * That method configures the agent, replaces its update and download listeners, and starts a
 * normal or a forced check. The listeners capture the given context, so it must still be able to
 * show dialogs and toasts when the result arrives.
 */
package app.core;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟升级帮助类
 */

public class UmengUpdateHelper {

    public static long updateIntervalMillis = 4320000L;


    /**
     * Static time of the last started check in milliseconds; it is shared by all callers and
     * starts at 0.
     */
    private static long lastCheckTime = 0;


    public static boolean checkForUpdate(final Context context, final boolean checkUpdateFromSettings, long checkIntervalLimit, boolean isForceUpdate) {
        long currentTime = System.currentTimeMillis();
        // A check runs only when strictly more than checkIntervalLimit ms have passed, e.g. with a
        // limit of 60000 and a last check at t, a call at t+60000 returns false and one at t+60001
        // runs.
        if ((currentTime - lastCheckTime) > checkIntervalLimit) {
            // The store dialog stays, as for the check from settings.
            setupUmengUpdate(context, checkUpdateFromSettings, isForceUpdate, true);
            // The timestamp is set when the check starts, not when its result arrives, so a check
            // that later fails still counts toward the interval.
            lastCheckTime = currentTime;
            return true;
        }
        return false;
    }


    public static void setupUmengUpdate(final Context context, final boolean checkUpdateFromSettings, boolean forceUpdate, final boolean isGooglePlay) {
        // Allows checking on any network and turns off the agent's own popup, so the listener
        // below alone decides what to show.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // Each call replaces the previous listener, so only the listener set next receives this
        // check's result.
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        // In this branch a dialog offers the app store details page for this
                        // package in place of the agent's own update dialog.
                        if (isGooglePlay) {
                            final Context ctx = context;
                            // Any exception while building or showing the dialog is caught and
                            // printed, so the callback does not crash.
                            try {
                                new AlertDialog.Builder(context)
                                    .setTitle(UmengResources.UmengStringIds.block_umeng_update_google_title)
                                    .setMessage(UmengResources.UmengStringIds.block_umeng_update_google_message)
                                    .setPositiveButton(ctx.getString(UmengResources.UmengStringIds.block_umeng_positive),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        ctx.startActivity(intent);
                                                    } catch (ActivityNotFoundException e) {
                                                    }
                                                }
                                            }).setNegativeButton(ctx.getString(UmengResources.UmengStringIds.block_umeng_negative), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // do nothing
                                        }
                                    }).show();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // 有更新
                            UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        }
                        break;
                    case 1: // has no update
                        // The no-update, no-Wi-Fi and timeout toasts appear only when the check
                        // came from settings; otherwise these results are silent.
                        if (checkUpdateFromSettings) {
                            Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_nonew), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2: // none wifi
                        if (checkUpdateFromSettings) {
                            Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_nowifi), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3: // time out
                        if (checkUpdateFromSettings) {
                            Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_expire), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // Reports the agent's download start and end by toast; result 1 counts as success, and any
        // other value as failure.
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {


            @Override
            public void OnDownloadUpdate(int tag) {
            }

            @Override
            public void OnDownloadStart() {
                Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_start), Toast.LENGTH_LONG).show();
            }

            @Override
            public void OnDownloadEnd(int result, String versionString) {
                if (result == 1) {
                    Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(UmengResources.UmengStringIds.block_umeng_update_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
        // From checkForUpdate this follows its isForceUpdate argument.
        if (forceUpdate) {
            UmengUpdateAgent.forceUpdate(context);
        } else {
            UmengUpdateAgent.update(context);
        }
    }
}
