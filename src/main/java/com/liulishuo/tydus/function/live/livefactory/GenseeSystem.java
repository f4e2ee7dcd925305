/*
 * Joins a Gensee live training room and mirrors the room's events into a PlaybackState, a
 * UserRoster and a ChatStore that callers read through the getters. join() builds an InitParam for
 * RtComp. Its onInited callback inits RtSdk with the returned token, and onInit registers the
 * audio and chat callbacks and calls RtSdk.join. onRoomJoin then fills the roster and marks the
 * instance Joined. Later room, audio and chat callbacks update the roster collections and push
 * values into viewState setters. joinStatus gates join(), and errors or join failures reach the
 * optional StatusListener.
 */
package com.liulishuo.tydus.function.live.livefactory;

import android.content.Context;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.RTLog;
import com.liulishuo.tydus.net.model.live.ChatMessage;
import com.liulishuo.tydus.net.model.live.LiveRoom;

import java.util.Calendar;
import java.util.List;

import app.core.AppConfig;
import app.core.AppSession;
import app.core.ChatModeFlags;
import app.core.ChatStore;
import app.core.Logger;
import app.core.PlaybackState;
import app.core.UserRoster;

public class GenseeSystem {
  private final String TAG = "GenseeSystem";

  /**
   * join() proceeds only from NoJoin; WaitingJoin, Joined and OffLine all block it until an error
   * path or release() sets NoJoin again.
   */
  public enum JoinStatus {
    NoJoin, WaitingJoin, Joined, OffLine
  }

  private Context mContext;
  private JoinStatus joinStatus = JoinStatus.NoJoin;
  private RtSdk mRtSdk;
  private PlaybackState viewState;
  private UserRoster roster;
  private ChatStore chatStore;

  // Token handed back by RtComp, reused to re-init the SDK after a failed join
  private String roomToken;
  // Bit flags for online / chat permission / chat enabled
  private int chatModeFlags;
  private boolean publishing;

  private boolean hasHost;
  private boolean connected;

  /**
   * Only reached by chaining from the public constructor, which then creates the SDK and the state
   * holders.
   */
  private GenseeSystem() {
    publishing = false;
    hasHost = false;
    connected = false;
  }

  /**
   * Each instance owns its own RtSdk, view state, roster and chat store, so two instances never
   * share room state.
   */
  public GenseeSystem(Context context) {
    this();
    mContext = context;
    mRtSdk = new RtSdk();
    viewState = new PlaybackState();
    roster = new UserRoster();
    chatStore = new ChatStore();
  }

  public RtSdk getRtSdk() { return mRtSdk; }

  public PlaybackState getViewState() { return viewState; }

  public UserRoster getRoster() { return roster; }

  public ChatStore getChatStore() { return chatStore; }

  public void join(LiveRoom room) {
    // A second call while waiting, joined or reconnecting is ignored rather than starting a
    // parallel join.
    if (joinStatus != JoinStatus.NoJoin) {
      return;
    }
    joinStatus = JoinStatus.WaitingJoin;

    String nickName = AppSession.getInstance().getCurrentUser().getNick();
    String domain = AppConfig.getInstance().getCountry();
    String roomId = room.getTrainingRoom().getNumber();
    String joinPwd = room.getTrainingRoom().getStudentClientToken();
    ServiceType serviceType = ServiceType.ST_TRAINING;
    // RtComp reports back through sdkCallback, with onInited carrying a room token or onErr
    // carrying an error code.
    RtComp rtComp = new RtComp(mContext, sdkCallback);
    InitParam param = new InitParam();
    param.setDomain(domain);
    param.setNumber(roomId);
    param.setUserId(AppSession.getInstance().getCurrentUser().getLogin());
    param.setLoginAccount("");
    param.setLoginPwd("");
    param.setNickName(nickName);
    param.setJoinPwd(joinPwd);
    param.setServiceType(serviceType);
    rtComp.initWithGensee(param);
    GenseeConfig.isUIDVerification = false;
  }

  private RtComp.Callback sdkCallback = new RtComp.Callback() {
    @Override
    public void onInited(String token) {
      // The token is kept so that a failed onJoin can re-init the SDK without going through RtComp
      // again.
      roomToken = token;
      mRtSdk.initWithParam("", roomToken, roomCallBack);
    }

    @Override
    public void onErr(int err) {
      RTLog.d(TAG, "callback.onErr = " + err);
      // Resetting to NoJoin lets the caller retry join() after the listener reports the error.
      joinStatus = JoinStatus.NoJoin;
      if (statusListener != null) {
        statusListener.onErr(err);
      }
    }
  };

  /**
   * Passed to RtSdk.join; it only logs the task result, and the outcome of the join is handled in
   * roomCallBack.
   */
  public OnTaskRet joinTaskCallback = new OnTaskRet() {

    @Override
    public void onTaskRet(boolean ret, int id, String desc) {
      Logger.info(TAG, "ret= %b, id = %d, desc = %s", ret, id, desc);
    }
  };

  private IRoomCallBack roomCallBack = new IRoomCallBack() {
    // Starts at 1, which updateChatMode treats as chat allowed; it is set back to 1 when the last
    // host leaves.
    private int chatMode = 1;

    @Override
    public void onInit(boolean success) {
      RTLog.d(TAG, "OnInit = " + success);
      if (success) {
        // Audio and chat callbacks are registered before join so they are already in place when
        // the join runs.
        mRtSdk.setAudioCallback(audioCallBack);
        mRtSdk.setChatCallback(chatCallBack);
        mRtSdk.join(joinTaskCallback);
      } else {
        joinStatus = JoinStatus.NoJoin;
        if (statusListener != null) {
          // Init failure is reported with code 0, since no SDK error code is available here.
          statusListener.onErr(0);
        }
      }
    }

    @Override
    public void onJoin(boolean success) {
      if (!success) {
        // On failure the SDK is released and then re-inited with the saved token, which leads back
        // to onInit and another join; this repeats until roomToken is cleared by onRoomLeave.
        mRtSdk.release(new OnTaskRet() {
          @Override
          public void onTaskRet(boolean result, int i, String s) {
            if (roomToken != null) {
              mRtSdk.initWithParam("", roomToken, roomCallBack);
            }
          }
        });
      }
    }

    @Override
    public void onRoomJoin(int code, UserInfo self) {
      RTLog.d(TAG, "onRoomJoin = " + code + " self " + self);

      // Code 0 means success; any other code releases the SDK and is passed to onJoinFailed.
      if (code == 0) {
        roster.setSelf(self);
        List<UserInfo> users = mRtSdk.geAllUsers();
        // All four collections are cleared, but only users and hosts are rebuilt from geAllUsers,
        // so audio and hand state start empty after a rejoin.
        roster.getUsers().clear();
        roster.getAudioIds().clear();
        roster.getHandIds().clear();
        roster.getHostIds().clear();
        // The online, chat permission and chat enabled bits are all set, so the flags handed to
        // setProgress mark full chat access after joining.
        chatModeFlags = ChatModeFlags.withOnline(chatModeFlags, true);
        chatModeFlags = ChatModeFlags.withChatPermission(chatModeFlags, true);
        chatModeFlags = ChatModeFlags.withChatEnabled(chatModeFlags, true);
        viewState.setProgress(chatModeFlags);
        for (UserInfo user : users) {
          roster.getUsers().put(user.getId(), user);
          if (user.IsHost() || user.IsPanelist()) {
            roster.getHostIds().put(user.getId(), user);
          }
        }
        // Called after the host map is rebuilt so that hasHost reflects the current users.
        refreshHostState();
        viewState.setPage(roster.getUsers().size());
        joinStatus = JoinStatus.Joined;
        setConnected(true);
      } else {
        // release() sets joinStatus to NoJoin only once the SDK confirms the release, which may be
        // after the listener has run.
        release();
        if (statusListener != null) {
          statusListener.onJoinFailed(code);
        }
      }
    }

    @Override
    public void onRoomLeave(int reason) {
      RTLog.d(TAG, "onRoomLeave = " + reason);
      // Clearing the token stops a pending onJoin failure from re-initing the SDK after the room
      // has been left.
      roomToken = null;
      release();
      // These fields are reset directly, so unlike setConnected and refreshHostState no setLoading
      // or setRefreshing call is made here.
      hasHost = false;
      connected = false;
      viewState.setIndex(reason);
    }

    @Override
    public void onRoomReconnecting() {
      // OffLine keeps join() blocked during reconnect; only the online bit is cleared and the chat
      // bits keep their values.
      joinStatus = JoinStatus.OffLine;
      setConnected(false);
      chatModeFlags = ChatModeFlags.withOnline(chatModeFlags, false);
      viewState.setProgress(chatModeFlags);
    }

    @Override
    public void onRoomLock(boolean bLock) {}

    @Override
    public void onRoomUserJoin(UserInfo info) {
      if (info != null) {
        // This must be checked before put, because afterwards the id is always present; a known id
        // is replaced without calling setPage.
        boolean isUserAdded = !GenseeSystem.this.roster.getUsers().containsKey(info.getId());
        GenseeSystem.this.roster.getUsers().put(info.getId(), info);
        if (isUserAdded) {
          viewState.setPage(roster.getUsers().size());
        }
        // Example: when the first host arrives while chatMode is 2, hasHost turns true and the
        // chat permission bit becomes false.
        if (info.IsHost() || info.IsPanelist()) {
          roster.getHostIds().put(info.getId(), info);
          refreshHostState();
          updateChatMode();
          viewState.setOffset(info.getId());
        }
        updateAudioState(info, false);
      }
    }

    @Override
    public void onRoomUserUpdate(UserInfo info) {
      // Updates replace only known users and never add new ones; the self check needs onRoomJoin
      // to have set self first.
      if (roster.getUsers().containsKey(info.getId())) {
        roster.getUsers().put(info.getId(), info);
      }
      if (info.getId() == roster.getSelf().getId()) {
        roster.setSelf(info);
      }
      updateAudioState(info, false);
    }

    @Override
    public void onRoomUserLeave(UserInfo info) {
      if (info != null) {
        if (roster.getUsers().containsKey(info.getId())) {
          roster.getUsers().remove(info.getId());
          viewState.setPage(roster.getUsers().size());
        }
        updateAudioState(info, true);
        updateHandState(info.getId(), false);
        // Removing the last host resets chatMode to 1, so updateChatMode sets the permission bit
        // to true again.
        if (info.IsHost() || info.IsPanelist()) {
          roster.getHostIds().remove(info.getId());
          refreshHostState();

          if (roster.getHostIds().size() <= 0) {
            chatMode = 1;
            updateChatMode();
          }
        }
        viewState.setTimestamp(info.getId());
      }
    }

    @Override
    public Context onGetContext() {
      return mContext;
    }

    @Override
    public ServiceType getServiceType() {
      return null;
    }

    @Override
    public void onRoomPublish(State state) {
      // States 0 and 2 clear publishing and 1 and 3 set it; any other value leaves publishing
      // unchanged, but host state is still refreshed.
      switch (state.getValue()) {
        case 0:
        case 2:
          publishing = false;
          break;
        case 1:
        case 3:
          publishing = true;
          break;
      }
      refreshHostState();
    }

    @Override
    public void onRoomRecord(State state) {}

    @Override
    public void onRoomData(String data, long from) {}

    @Override
    public void onRoomBroadcastMsg(String data) {}

    @Override
    public void onRoomRollcall(int second) {}

    @Override
    public void onRoomRollcallAck(long userId) {}

    @Override
    public void onRoomHandup(long fromId, String name) {
      updateHandState(fromId, true);
    }

    @Override
    public void onRoomHanddown(long fromId) {
      updateHandState(fromId, false);
    }

    @Override
    public void onRoomSendLog() {}

    @Override
    public void OnUpgradeNotify(String upgradeUrl) {}

    @Override
    public void onChatMode(int mode) {
      chatMode = mode;
      updateChatMode();
    }

    // Without hosts chatting is always allowed; otherwise only in chat mode 1
    private void updateChatMode() {
      // Example: with one host and chatMode 2 the permission bit is false; with no hosts it is
      // true whatever chatMode holds.
      if (roster.getHostIds().size() <= 0) {
        chatModeFlags = ChatModeFlags.withChatPermission(chatModeFlags, true);
        viewState.setProgress(chatModeFlags);
      } else {
        chatModeFlags = ChatModeFlags.withChatPermission(chatModeFlags, chatMode == 1);
        viewState.setProgress(chatModeFlags);
      }
    }

    @Override
    public void onFreeMode(boolean free) {}

    @Override
    public void onRoomSubject(String subject) {}

    @Override
    public String onSettingAppPlatform() {
      return "";
    }

    @Override
    public void onLottery(byte result, String nickName) {}
  };

  public boolean hasHost() {
    return hasHost;
  }

  public boolean isConnected() {
    return connected;
  }

  private IAudioCallBack audioCallBack = new IAudioCallBack() {

    @Override
    public void onAudioJoinConfirm(boolean succ) {}

    @Override
    public void onAudioMicAvailable(boolean avail) {}

    @Override
    public void onAudioMicOpened() {
      viewState.setVisible(true);
    }

    @Override
    public void onAudioMicClosed() {
      viewState.setVisible(false);
    }

    @Override
    public void onAudioSpeakerOpened() {}

    @Override
    public void onAudioSpeakerClosed() {}

    @Override
    public Context onGetContext() {
      return mContext;
    }

    @Override
    public void onAudioLevel(int level, long userId) {
      // Levels for userId 0 or for the local user go to setCount; levels for other users are
      // ignored.
      if (userId == 0 || userId == roster.getSelf().getId()) {
        viewState.setCount(level);
      }
    }
  };

  /**
   * On leave the id is dropped. Otherwise set membership is made to match IsAudioOpen, and setSize
   * is called only when membership actually changes.
   */
  private void updateAudioState(UserInfo userInfo, boolean leave) {
    long userId = userInfo.getId();
    if (leave) {
      if (roster.getAudioIds().contains(userId)) {
        roster.getAudioIds().remove(userId);
        viewState.setSize(userId);
      }
    } else {
      if (userInfo.IsAudioOpen() && !roster.getAudioIds().contains(userId)) {
        roster.getAudioIds().add(userId);
        viewState.setSize(userId);
      } else if (!userInfo.IsAudioOpen() && roster.getAudioIds().contains(userId)) {
        roster.getAudioIds().remove(userId);
        viewState.setSize(userId);
      }
    }
  }

  private void updateHandState(long userId, boolean up) {
    if (up) {
      // A raised or lowered hand of the local user also toggles setEnabled.
      if (userId == roster.getSelf().getId()) {
        viewState.setEnabled(true);
      }
      if (!roster.getHandIds().contains(userId)) {
        roster.getHandIds().add(userId);
      }
    } else {
      if (userId == roster.getSelf().getId()) {
        viewState.setEnabled(false);
      }
      if (roster.getHandIds().contains(userId)) {
        roster.getHandIds().remove(userId);
      }
    }
    // setPosition runs for every hand event, even when the hand set did not change.
    viewState.setPosition(userId);
  }

  private void refreshHostState() {
    // Change-triggered: setRefreshing fires only when hasHost flips, not on every host join or
    // leave.
    if (roster.getHostIds().size() > 0) {
      if (!hasHost) {
        hasHost = true;
        viewState.setRefreshing(true);
      }
    } else {
      if (hasHost) {
        hasHost = false;
        viewState.setRefreshing(false);
      }
    }
  }

  private void setConnected(boolean result) {
    // Keeps the connected flag and the setLoading value in step.
    connected = result;
    viewState.setLoading(result);
  }

  private IChatCallBack chatCallBack = new IChatCallBack() {
    @Override
    public void onChatJoinConfirm(boolean succ) {
      Logger.info(TAG, "onChatJoinConfirm");
    }

    @Override
    public void onChatWithPersion(UserInfo userInfo, String fromContent, String id) {
      // Incoming private messages are stored under the sender's id, so each conversation is keyed
      // by the other party.
      chatStore.addPrivateMessage(userInfo.getId(), buildChatMessage(userInfo, fromContent));
      viewState.setElapsed(userInfo.getId());
    }

    @Override
    public void onChatWithPublic(UserInfo userInfo, String fromContent, String id) {
      ChatMessage chatMessage = buildChatMessage(userInfo, fromContent);
      chatStore.addPublicMessage(chatMessage);
      viewState.setDuration(chatMessage.getSenderImId());
    }

    // Outgoing private messages are stored under the receiver's id with the local user as sender
    // and type 1.
    @Override
    public void onChatToPersion(long receiver, String toContent, String id) {
      ChatMessage chatMessage = new ChatMessage();
      chatMessage.setSenderImId(roster.getSelf().getId());
      chatMessage.setSenderUserName(roster.getSelf().getName());
      chatMessage.setType(1);
      chatMessage.setMsg(stripHtml(toContent));
      chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
      chatStore.addPrivateMessage(receiver, chatMessage);
      viewState.setElapsed(receiver);
    }

    @Override
    public void onChatEnable(boolean enable) {
      // Only the chat enabled bit changes, while the online and permission bits keep their values.
      chatModeFlags = ChatModeFlags.withChatEnabled(chatModeFlags, enable);
      viewState.setProgress(chatModeFlags);
    }
  };

  /**
   * Type is 4 for hosts; for panelists it is 4 if moderator, 3 if speaker, else 2; all other users
   * get 1.
   */
  private ChatMessage buildChatMessage(UserInfo userInfo, String fromContent) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setSenderImId(userInfo.getId());
    chatMessage.setSenderUserName(userInfo.getName());
    if (userInfo.IsHost()) {
      chatMessage.setType(4);
    } else if (userInfo.IsPanelist()) {
      if (roster.isModerator(userInfo.getId())) {
        chatMessage.setType(4);
      } else if (roster.isSpeaker(userInfo.getId())) {
        chatMessage.setType(3);
      } else {
        chatMessage.setType(2);
      }
    } else {
      chatMessage.setType(1);
    }
    chatMessage.setMsg(stripHtml(fromContent));
    // The time is the device clock when the message is handled, not a time supplied by the SDK.
    chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
    return chatMessage;
  }

  public void leave() {
    // The roster and token are reset in onRoomLeave when the SDK reports the leave, not here.
    mRtSdk.leave(false, null);
  }

  /**
   * Optional; every use is null-checked, so events before setStatusListener are dropped.
   */
  private StatusListener statusListener;

  public interface StatusListener {
    public void onErr(int code);

    public void onJoinFailed(int code);
  }

  public void setStatusListener(StatusListener listener) { statusListener = listener; }

  // Unwraps the SDK's HTML-formatted chat text into plain text
  public String stripHtml(String sp) {
    // Text without a leading span tag is returned as is. Example: "<span>a&lt;b<br>c</span>"
    // becomes "a<b", newline, "c". "&amp;" is replaced last, so "&amp;lt;" yields "&lt;" rather
    // than "<". A null argument throws NullPointerException.
    if (sp.startsWith("<span>")) {
      return sp.replace("<span>", "")
          .replace("</span>", "")
          .replace("<br>", "\n")
          .replace("<BR>", "\n")
          .replace("&lt;", "<")
          .replace("&gt;", ">")
          .replace("&nbsp;", " ")
          .replace("&amp;", "&");
    }
    return sp;
  }

  private void release() {
    // joinStatus becomes NoJoin only in the SDK's completion callback, so join() stays blocked
    // until the release finishes.
    mRtSdk.release(new OnTaskRet() {
      @Override
      public void onTaskRet(boolean b, int i, String s) {
        joinStatus = JoinStatus.NoJoin;
      }
    });
  }
}
