package app.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.routine.UserInfo;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;
import com.liulishuo.tydus.function.live.widget.InteractInputSuit;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Private chat of a live room, laid over the tabs by LiveFragment. It talks with the first user
 * who wrote privately while it was closed, or else with the first host in the room; with nobody
 * to talk to it says so.
 */
public class PrivateChatFragment extends BaseLiveFragment {
    private RecyclerView mRecyclerView;
    private InteractInputSuit inputSuit;
    private View nobodyText;
    private OnCloseListener closeListener;
    private long chatUserId = 0;

    public static PrivateChatFragment newInstance(ArrayList<Long> pendingIds) {
        PrivateChatFragment fragment = new PrivateChatFragment();
        Bundle args = new Bundle();
        // A copy: the caller clears its list once the chat is open.
        args.putSerializable("pendingIds", new ArrayList<>(pendingIds));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_private_chat, container, false);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSuit.hideKeyboard();
                if (closeListener != null) closeListener.onClose();
            }
        });
        nobodyText = view.findViewById(R.id.nobody_text);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.chat_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        inputSuit = (InteractInputSuit) view.findViewById(R.id.chat_input);
        inputSuit.setGenseeSystem(liveHost.getLiveSystem(), getSubscriptions());
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLoadData() {
        GenseeSystem system = liveHost.getLiveSystem();
        ArrayList<Long> pendingIds = (ArrayList<Long>) getArguments().getSerializable("pendingIds");
        if (!pendingIds.isEmpty()) {
            chatUserId = pendingIds.get(0);
        } else if (!system.getRoster().getHostIds().isEmpty()) {
            chatUserId = system.getRoster().getHostIds().keySet().iterator().next();
        }
        if (chatUserId == 0) {
            nobodyText.setVisibility(View.VISIBLE);
            inputSuit.setVisibility(View.GONE);
            return;
        }
        nobodyText.setVisibility(View.GONE);
        UserInfo user = system.getRoster().getUsers().get(chatUserId);
        String name = user != null ? user.getName() : "";
        inputSuit.setSendImId(chatUserId, name);
        inputSuit.setHint(getString(R.string.live_interact_input_hint_privatechat, name));

        final ChatAdapter chatAdapter = new ChatAdapter(context);
        chatAdapter.setSelfImId(system.getRoster().getSelf().getId());
        chatAdapter.setMessages(system.getChatStore().getPrivateMessages(chatUserId));
        mRecyclerView.setAdapter(chatAdapter);
        addSubscription(system.getViewState().getElapsed()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long userId) {
                        if (userId == chatUserId) {
                            chatAdapter.notifyDataSetChanged();
                            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                        }
                    }
                }));
    }

    public interface OnCloseListener {
        void onClose();
    }
}
