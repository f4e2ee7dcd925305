/*
 * Public chat tab of a live room. It shows the room's chat store through a ChatAdapter, lets the
 * filter button switch between all and filtered messages, and keeps the list at the newest message
 * when that fits. setLiveHost must run before the view is built because initViews reads
 * roomContext, and onLoadData needs the RecyclerView that initViews creates. New-message events
 * set pendingScroll, which scrollToLatest consumes once. Separately, onPause saves whether the
 * last bound row was the final one, and onResume scrolls to the end if it was.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.tydus.function.live.widget.InteractHandupSuit;
import com.liulishuo.tydus.function.live.widget.InteractInputSuit;
import com.liulishuo.tydus.function.live.widget.RecyclerViewWithTap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PublicChatFragment extends BaseLiveFragment {

    private RecyclerView mRecyclerView;
    private View newPrivateChatImage;
    private InteractInputSuit inputSuit;

    private ChatAdapter chatAdapter;

    private LiveHost roomContext;
    /**
     * Starts true so the first scrollToLatest after loading still runs; each new event sets it
     * again and scrollToLatest clears it.
     */
    private boolean pendingScroll = true;
    /**
     * Set by onPause from the adapter's bottom flag and cleared once onResume has acted on it.
     */
    private boolean scrollOnResume = false;

    private PrivateChatListener listener;

    public static PublicChatFragment newInstance() {
        PublicChatFragment fragment = new PublicChatFragment();
        return fragment;
    }

    /**
     * Swaps the adapter's list between the filtered and the full message set, shows a short toast,
     * tracks the new state and then scrolls to the end. It uses chatAdapter, which exists only
     * after onLoadData.
     */
    private InteractInputSuit.FilterToggleListener filterListener = new InteractInputSuit.FilterToggleListener() {
        @Override
        public void onFilterToggled(boolean selected) {
            if (selected) {
                chatAdapter.setMessages(roomContext.getLiveSystem().getChatStore().getFilteredMessages());
                context.showToastResWithDuration(R.string.live_filter_teacher, 250);
                roomContext.getLiveContainer().trackEvent("click_filter", new EventParam("filter_status", "on"));
            } else {
                chatAdapter.setMessages(roomContext.getLiveSystem().getChatStore().getAllMessages());
                context.showToastResWithDuration(R.string.live_filter_showall, 250);
                roomContext.getLiveContainer().trackEvent("click_filter", new EventParam("filter_status", "off"));
            }
            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        }
    };

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_public_chat, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.chat_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((RecyclerViewWithTap) mRecyclerView).setListener(new RecyclerViewWithTap.TapListener() {
            @Override
            public void onTap() {
                inputSuit.hideKeyboard();
            }
        });

        inputSuit = (InteractInputSuit) view.findViewById(R.id.chat_input);
        inputSuit.setGenseeSystem(roomContext.getLiveSystem(), getSubscriptions());
        inputSuit.setHint(R.string.live_interact_input_hint_publicchat);
        inputSuit.setUseFilterBtn(true);
        inputSuit.setListener(filterListener);

        newPrivateChatImage = view.findViewById(R.id.new_private_chat_image);
        // The new-private-message mark starts hidden until chatVisibleObservable emits true.
        newPrivateChatImage.setVisibility(View.GONE);
        view.findViewById(R.id.private_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracked event records whether the mark was showing at the moment of the
                // click.
                if (listener != null) listener.openPrivateChat();
                roomContext.getLiveContainer().trackEvent(
                        "click_private_msg",
                        new EventParam("new_msg", newPrivateChatImage.getVisibility() == View.VISIBLE ? "true" : "false"));
            }
        });

        InteractHandupSuit handupSuit = (InteractHandupSuit) view.findViewById(R.id.handup_suit);
        handupSuit.setGenseeSystem(roomContext.getLiveSystem(), getSubscriptions());
        handupSuit.setUms(roomContext.getLiveContainer(), "click_hands_up");

        // Values are delivered on the main thread because the handler changes view visibility:
        // true shows the mark and false hides it.
        addSubscription(roomContext.chatVisibleObservable()
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new Action1<Boolean>() {
                                  @Override
                                  public void call(Boolean aBoolean) {
                                      onHandupChanged(aBoolean);
                                  }

                                  public void onHandupChanged(Boolean handup) {
                                      if (handup) {
                                          newPrivateChatImage.setVisibility(View.VISIBLE);
                                      } else {
                                          newPrivateChatImage.setVisibility(View.GONE);
                                      }
                                  }
                              }));
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveScrollState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void saveScrollState() {
        if (chatAdapter != null) {
            // The adapter flag says whether the last bound row was the final item; without an
            // adapter yet, nothing will be restored.
            scrollOnResume = chatAdapter.isAtBottom();
        } else {
            scrollOnResume = false;
        }
    }

    private void restoreScroll() {
        if (chatAdapter != null && scrollOnResume) {
            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
            // The saved flag is used once and then cleared, so a later resume does not scroll
            // again without a new pause.
            scrollOnResume = false;
        }
    }

    public void setPrivateChatListener(PrivateChatListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadData() {
        chatAdapter = new ChatAdapter(context);
        mRecyclerView.setAdapter(chatAdapter);
        // Incoming bubbles of types other than 1 use the theme's primary color with fc_fff text.
        chatAdapter.setColors(ThemeHelper.primaryColor(context),
                              context.getResources().getColor(R.color.fc_fff));
        // Messages from this id are bound as own items, and they force a scroll when the filter is
        // off. The room is joined under the user's login (GenseeSystem.join), and this tab is
        // created before the join has given the roster its self.
        final long selfImId = AppSession.getInstance().getCurrentUser().getLogin();
        chatAdapter.setSelfImId(selfImId);
        // The first list shown is always the full one, whatever state the filter button is in.
        chatAdapter.setMessages(roomContext.getLiveSystem().getChatStore().getAllMessages());
        // Each Long this stream emits is handled on the main thread as a sender id by
        // onChatMessage.
        addSubscription(roomContext.getLiveSystem()
                                .getViewState()
                                .getDuration()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        onChatMessage(aLong);
                                    }

                                    public void onChatMessage(Long imId) {
                                        // Set even while the tab is hidden, so the next
                                        // onVisibilityChanged(true) performs the deferred refresh
                                        // and scroll.
                                        pendingScroll = true;
                                        if (getUserVisibleHint()) {
                                            // With the filter off, every message refreshes the
                                            // list and the user's own messages force a scroll.
                                            // With the filter on, only messages whose sender the
                                            // roster reports as host refresh it, and they do not
                                            // force a scroll.
                                            if (!inputSuit.isFilterSelected())
                                                scrollToLatest(imId == selfImId);
                                            else if (roomContext.getLiveSystem()
                                                             .getRoster()
                                                             .isHost(imId)) {
                                                scrollToLatest(false);
                                            }
                                        }
                                    }
                                }));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Both actions need the views, so they run only while isViewReady reports true; hiding the
        // tab also closes the keyboard.
        if (visible && isViewReady()) scrollToLatest(false);
        if (!visible && isViewReady()) inputSuit.hideKeyboard();
    }

    private void scrollToLatest(boolean forceScroll) {
        // Without a new event since the last call, nothing is refreshed or scrolled.
        if (!pendingScroll) {
            return;
        }
        // The bottom flag is read before notifyDataSetChanged because rebinding rows rewrites it.
        // Example: if the last bound row was not the final one and another user's message arrives,
        // the list refreshes but does not scroll; if the sender is the user, forceScroll scrolls
        // anyway.
        boolean isAtBottom = chatAdapter.isAtBottom();
        chatAdapter.notifyDataSetChanged();
        if (isAtBottom || forceScroll) {
            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        }
        pendingScroll = false;
    }

    @Override
    public void setLiveHost(LiveHost roomContext) {
        this.roomContext = roomContext;
    }

    /**
     * Implemented by the host to open the private chat when the private chat button is clicked.
     */
    public interface PrivateChatListener {
        public void openPrivateChat();
    }
}
