/*
 * Builds the live-room chat input bar: an edit box, a send label and an optional filter toggle
 * over a background view whose enabled state tracks whether chatting is possible. Once
 * setGenseeSystem is called, room-state, target-user and loading streams each call refreshHint on
 * the main thread. refreshHint picks the hint from the connection, the room flags and whether the
 * target is present, then calls refreshSendButton. Typing re-runs the send-button and
 * filter-visibility checks, and a send click dispatches the trimmed text as a private or public
 * message. refreshHint and refreshSendButton read system, so setGenseeSystem must come before
 * setSendImId, setHint or any typing.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;

import app.core.ChatModeFlags;
import app.core.ResourceIds;
import app.core.ThemeHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InteractInputSuit extends RelativeLayout {
  private GenseeSystem system;
  private EditText messageEdit;
  private TextView submitText;
  private View filterBtn;

  /**
   * Last value from the progress stream, read only through ChatModeFlags; it stays 0 until the
   * first emission.
   */
  private int roomState = 0;
  /**
   * 0 means public chat. Any other value is the private-chat target, and that user must also be in
   * the roster before hints or sending allow it.
   */
  private long chatUserId = 0;
  private String chatUserName = "";
  private String hintText = "";
  private String disableChatHint = "";
  private String reconnectingHint = "";
  /**
   * May be null, in which case filter clicks only change the button's selected state.
   */
  private FilterToggleListener filterListener;
  private View messageBg;

  public InteractInputSuit(Context context) {
    this(context, null);
  }

  public InteractInputSuit(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(ResourceIds.LayoutRes.live_interact_input, this, true);
    init();
  }

  private void init() {
    disableChatHint = this.getContext().getResources().getString(ResourceIds.StringRes.live_interact_input_hint_dissable_chat);
    reconnectingHint = this.getContext().getResources().getString(ResourceIds.StringRes.live_interact_input_hint_reconnecting);
    messageBg = this.findViewById(ResourceIds.IdRes.messagebg_image);

    messageEdit = (EditText)this.findViewById(ResourceIds.IdRes.message_edit);
    messageEdit.setText("");
    messageEdit.setHint("");
    // The listener fields are set by their initializers before the constructor body runs, so
    // messageWatcher is non-null here. Attaching it after setText("") keeps that clear from
    // calling refreshSendButton before a system exists.
    messageEdit.addTextChangedListener(messageWatcher);

    filterBtn = findViewById(ResourceIds.IdRes.filter_btn);
    filterBtn.setOnClickListener(filterClickListener);

    submitText = (TextView) findViewById(ResourceIds.IdRes.submit_text);
    // ColorStateList uses the first matching state set, so the disabled entry must come before the
    // empty set, which matches everything. Disabled send text uses fc_tip and enabled text uses
    // the theme color.
    int[][] states = new int[][]{
        new int[]{-android.R.attr.state_enabled},
        new int[]{}
    };
    int[] colors = new int[]{
        getContext().getResources().getColor(ResourceIds.ColorRes.fc_tip),
        ThemeHelper.resolveThemeColor(getContext())
    };
    ColorStateList colorStates = new ColorStateList(states, colors);

    submitText.setTextColor(colorStates);
    // Starts disabled because the edit box is empty.
    submitText.setEnabled(false);
    submitText.setOnClickListener(sendClickListener);
    // useFilterBtn is still false here, so this shows the send label and hides the filter button
    // until setUseFilterBtn(true) is called.
    refreshFilterVisibility();
  }

  public void setSendImId(long imId, String imName){
    chatUserId = imId;
    chatUserName = imName;
    // A new target changes both the private-chat check and the online check in refreshHint.
    refreshHint();
  }

  public void setGenseeSystem(GenseeSystem system, final CompositeSubscription subscriptions) {
    this.system = system;
    // Each subscription goes into the caller's CompositeSubscription, so unsubscribing it stops
    // all three updates. observeOn keeps the view changes on the main thread.
    subscriptions.add(
        this.system.getViewState().getProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Integer>() {
              @Override
              public void call(Integer integer) {
                onRoomStateChanged(integer);
              }

              public void onRoomStateChanged(Integer state) {
                roomState = state;
                refreshHint();
              }
            })
    );

    // Offset and timestamp emissions are compared as user ids, and only a value equal to the
    // current chatUserId triggers a refresh. For example, with chatUserId 42 an emission of 42
    // refreshes and an emission of 7 is ignored.
    subscriptions.add(
        Observable.merge(this.system.getViewState().getOffset(), this.system.getViewState().getTimestamp())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
              @Override
              public void call(Long aLong) {
                onChatUserChanged(aLong);
              }

              public void onChatUserChanged(Long userId) {
                if (userId == chatUserId) {
                  refreshHint();
                }
              }
            })
    );

    subscriptions.add(
        this.system.getViewState().getLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                onConnectionChanged(aBoolean);
              }

              // The emitted Boolean is not used; refreshHint queries system.isConnected itself.
              public void onConnectionChanged(Boolean isConnected) {
                refreshHint();
              }
            })
    );
  }

  public void setHint(String hint){
    hintText = hint;
    refreshHint();
  }

  public void setHint(int resid){
    hintText = this.getContext().getResources().getString(resid);
    refreshHint();
  }

  /**
   * 刷新聊天提示文字
   */
  public void refreshHint(){
    String theHint = "";
    // Checks run in priority order and the first match wins: disconnected, chat disabled (empty
    // hint), public chat muted, private chat muted with a target set, target offline, then the
    // caller's hint. Every case except the last disables messageBg.
    if (!this.system.isConnected()){
      //网络不稳定
      theHint = reconnectingHint;
      messageBg.setEnabled(false);
    }else if (!ChatModeFlags.isChatEnabled(roomState)){
      //主播关闭聊天
      theHint = "";
      messageBg.setEnabled(false);
    }else if(!ChatModeFlags.isPublicChatAllowed(roomState)) {
      //禁言全体
      theHint = disableChatHint;
      messageBg.setEnabled(false);
    }else if(chatUserId != 0 && !ChatModeFlags.isPrivateChatAllowed(roomState)) {
      theHint = disableChatHint;
      messageBg.setEnabled(false);
    }else if(chatUserId != 0 && !this.system.getRoster().getUsers().containsKey(chatUserId)){
      //接收方不在线
      theHint = this.getContext().getResources().getString(ResourceIds.StringRes.live_interact_input_hint_offline, chatUserName);
      messageBg.setEnabled(false);
    }else{
      theHint = hintText;
      //正常聊天
      messageBg.setEnabled(true);
    }

    // Hints over 33 display units are cut to about 30 plus an ellipsis. For example, 20 Chinese
    // characters weigh 40; truncateDisplay keeps 15 of them, and the hint becomes those 15 plus
    // "...".
    String finalHint = getDisplayLength(theHint) > 33 ? truncateDisplay(theHint, 30) + "..." : theHint;
    messageEdit.setHint(finalHint);
    refreshSendButton();
  }

  /**
   * 刷新发送按钮状态
   */
  private void refreshSendButton(){
    //断线状态下不可发送
    if (!this.system.isConnected()){
      submitText.setEnabled(false);
      return;
    }
    //离线状态下不可发送
    if (chatUserId != 0 && !this.system.getRoster().getUsers().containsKey(chatUserId)){
      submitText.setEnabled(false);
      return;
    }
    //非允许聊天状态下不可发送
    if (!ChatModeFlags.canSend(roomState)){
      submitText.setEnabled(false);
      return;
    }

    //空消息不能发送
    if (messageEdit.getText().toString().trim().length() <= 0){
      submitText.setEnabled(false);
      return;
    }
    //正常状态
    submitText.setEnabled(true);
  }

  /**
   * 返回字符串实际的显示长度
   * (汉字全角字符，长度为2)
   */
  private int getDisplayLength(String str){
    // Each character outside 0x00–0xff is replaced by two characters, so "ab中" measures 4.
    return str.replaceAll("[^\\x00-\\xff]", "**").length();
  }

  /**
   * 根据显示长度截取字符串
   * 根据字母平均宽度确定截取长度的起点，
   * 开始依次尝试截取字符串，重复[截取]和[匹配宽度]步骤，直到宽度最接近最大宽度。
   * @param str  原字符串
   * @param maxDisplayLength 长度限制
   */
  public static String truncateDisplay(String str, int maxDisplayLength){
    // Uses the same double weighting with a different filler; strings within the limit are
    // returned unchanged.
    if(str.replaceAll("[^\\x00-\\xff]", "mm").length() <= maxDisplayLength){
      return str;
    }
    // A prefix shorter than maxDisplayLength/2 characters weighs less than the limit, because each
    // character weighs at most 2, so the scan starts there.
    int start = (int)Math.floor(maxDisplayLength / 2);
    int len = str.length();
    for(int i = start; i < len; i++){
      String sub = str.substring(0, i);
      // Returns the shortest prefix whose weight reaches the limit, so the result can end one unit
      // over when its last character is wide. If no proper prefix reaches the limit, the whole
      // string comes back; for example, 29 ASCII letters followed by one Chinese character, with a
      // limit of 30.
      if(sub.replaceAll("[^\\x00-\\xff]", "00").length() >= maxDisplayLength){
        return str.substring(0, i);
      }
    }
    return str;
  }

  private void refreshFilterVisibility(){
    // In filter mode the filter button and the send label swap by content: empty or blank text
    // shows the filter, and any non-blank text shows send. INVISIBLE keeps both views holding
    // their layout space.
    if (useFilterBtn){
      if (messageEdit.getText().toString().trim().length()  > 0) {
        filterBtn.setVisibility(View.INVISIBLE);
        submitText.setVisibility(View.VISIBLE);
      } else {
        filterBtn.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.INVISIBLE);
      }
    }else{
      filterBtn.setVisibility(View.INVISIBLE);
      submitText.setVisibility(View.VISIBLE);
    }
  }

  public void hideKeyboard(){
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    //保证互动输入框失去焦点
    submitText.clearFocus();
    submitText.requestFocus();
    imm.hideSoftInputFromWindow(submitText.getWindowToken(), 0);
  }

  public void setEnableMessageEdit(boolean isEnabled){
    messageEdit.setEnabled(isEnabled);
  }

  public boolean isKeyboardActive(){
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // True when messageEdit is the input method's active target.
    return imm.isActive(messageEdit);
  }

  private boolean useFilterBtn=false;
  public void setUseFilterBtn(boolean use){
    useFilterBtn = use;
    refreshFilterVisibility();
  }

  public boolean isFilterSelected(){
    return filterBtn.isSelected();
  }



  private View.OnClickListener filterClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // The selected state is the filter value itself, and the listener receives the new state.
      filterBtn.setSelected(!filterBtn.isSelected());
      if (filterListener != null){
        filterListener.onFilterToggled(filterBtn.isSelected());
      }
    }
  };

  private TextWatcher messageWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
      // Runs on every edit, including the clear after sending, which disables send and brings back
      // the filter button in filter mode.
      refreshSendButton();
      refreshFilterVisibility();
    }
  };

  private View.OnClickListener sendClickListener = new View.OnClickListener() {
    public void onClick(View view) {
      String text = messageEdit.getText().toString().trim();
      // Blank or whitespace-only text is dropped, and the box is left as it is.
      if (TextUtils.isEmpty(text)){
        return;
      }

      // With no system set, the click does nothing and the text stays.
      if (system != null) {
        if (chatUserId != 0) {
          //私聊
          system.getRtSdk().chatWithPersion(text, text, chatUserId, system.joinTaskCallback);
        } else {
          //公聊
          system.getRtSdk().chatWithPublic(text, text, system.joinTaskCallback);
        }
        // Cleared only after dispatching; the text watcher then disables the button.
        messageEdit.setText("");
      }
    }
  };

  public void setListener(FilterToggleListener listener) {
    filterListener = listener;
  }

  public interface FilterToggleListener{
    void onFilterToggled(boolean isSelected);
  }

}
