package app.core;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.sharesdk.api.APIService;
import com.liulishuo.tydus.function.sharesdk.model.ShareActDialog;
import com.liulishuo.tydus.function.sharesdk.model.ShareChannel;
import com.liulishuo.tydus.function.sharesdk.model.ShareContent;
import com.liulishuo.tydus.net.model.course.UserSentence;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lets the user pick a share channel, then builds the share page and sends it there. The user's
 * recordings are mixed into one mp3 with their scores, the mp3 is uploaded, and the server turns
 * the ShareActDialog into a page url (POST /v2/share). WeChat gets the page through its SDK; Weibo
 * and QQ get the captured image, the text and the url through their share screens.
 */
public class SharePanel {

    private Context context;
    private ShareContent shareContent;
    private ShareActDialog actDialog;
    private ArrayList<UserSentence> userSentences;

    public static SharePanel create(Context context, ShareContent shareContent, ShareActDialog actDialog,
                                    ArrayList<UserSentence> userSentences) {
        SharePanel panel = new SharePanel();
        panel.context = context;
        panel.shareContent = shareContent;
        panel.actDialog = actDialog;
        panel.userSentences = userSentences;
        return panel;
    }

    public void show() {
        // The items are in the order of ShareChannel.toInt().
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setItems(R.array.share_channels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(ShareChannel.valueOf(which));
                    }
                }).show();
    }

    private void share(final ShareChannel channel) {
        if (TextUtils.isEmpty(shareContent.getImagePath())) {
            toast(AppResources.AppStringIds.share_pic_empty);
            return;
        }
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getInstance().getMarketId());
        final boolean toWechat = channel == ShareChannel.PL_FRIENDS || channel == ShareChannel.PL_TALK;
        if (toWechat && !wxApi.isWXAppInstalled()) {
            toast(AppResources.AppStringIds.share_install_wechat_tips);
            return;
        }
        final ProgressHudDialog progressDialog = ProgressHudDialog.create(context);
        progressDialog.show();
        Observable.fromCallable(new Callable<ShareActDialog>() {
            @Override
            public ShareActDialog call() throws Exception {
                attachAudio();
                return actDialog;
            }
        }).flatMap(new Func1<ShareActDialog, Observable<Response>>() {
            @Override
            public Observable<Response> call(ShareActDialog act) {
                byte[] body = new Gson().toJson(act).getBytes(Charset.forName("UTF-8"));
                return AppSession.getInstance().getApiClient().create(APIService.class)
                        .getShareUrl(new TypedByteArray("application/json; charset=UTF-8", body));
            }
        }).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes(), Charset.forName("UTF-8"));
                return new Gson().fromJson(json, JsonObject.class).get("url").getAsString();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        progressDialog.dismiss();
                        if (toWechat) {
                            sendToWechat(wxApi, channel, url);
                        } else {
                            sendToApp(channel, url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        toast(AppResources.AppStringIds.share_failed);
                    }
                });
    }

    /**
     * Mixes the recordings into an mp3 and uploads it; the page then plays it with the sentence
     * scores. Without recordings, or when mixing or the upload fails, the page has no audio.
     */
    private void attachAudio() {
        if (userSentences == null || userSentences.isEmpty()) {
            return;
        }
        String mp3Path = new File(context.getCacheDir(), "share_" + actDialog.getActivityId() + ".mp3").getAbsolutePath();
        String scoreDetail = AudioMixer.encodeSentences(userSentences, mp3Path);
        if (scoreDetail == null) {
            return;
        }
        actDialog.setScoreDetail(scoreDetail);
        String key = String.format("%s_%s.mp3", AppInfo.getAppName(context), System.currentTimeMillis());
        if (AppSession.getInstance().getUserRequest().getStorage()
                .uploadFile(context, mp3Path, key, AppConfig.getInstance().getAppSecret(), false)) {
            actDialog.setAudioUrl(String.format("http://%s/%s", AppConfig.getInstance().getAppKey(), key));
        }
    }

    private void sendToWechat(IWXAPI wxApi, ShareChannel channel, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = shareContent.getWeixinTitle();
        message.description = shareContent.getCommonShareText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = channel == ShareChannel.PL_FRIENDS ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        // WeChat answers through wxapi/WXEntryActivity.
        wxApi.registerApp(AppConfig.getInstance().getMarketId());
        wxApi.sendReq(req);
    }

    private void sendToApp(ShareChannel channel, String url) {
        File image = new File(shareContent.getImagePath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.setPackage(channel == ShareChannel.PL_WEIBO ? "com.sina.weibo" : "com.tencent.mobileqq");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getSite());
        intent.putExtra(Intent.EXTRA_TEXT, shareContent.getCommonShareText() + " " + url);
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(AppResources.AppStringIds.share_failed);
        }
    }

    private void toast(int stringId) {
        Toast.makeText(context, context.getString(stringId), Toast.LENGTH_SHORT).show();
    }
}
