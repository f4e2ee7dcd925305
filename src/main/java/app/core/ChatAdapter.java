/*
 * Binds ChatMessage items into RecyclerView rows. Messages whose sender id equals selfImId use the
 * live_chat_to_item layout, and all others use live_chat_from_item. During binding, incoming rows
 * get bubble and text colors, and some message types also get a labelled sender name. Each bind
 * records whether the bound row is the final item, and PublicChatFragment reads this through
 * isAtBottom to decide on scrolling.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.live.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatMessage> messages;
    private Context mContext;
    /**
     * Reflects only the most recent bind, not the actual scroll position of the list.
     */
    private boolean atBottom = false;

    /**
     * Until setSelfImId is called, messages whose sender id is 0 are treated as the user's own.
     */
    private long selfImId = 0;

    // colors
    private int bgColor = 0;
    private int textColor = 0;
    private int lightColor = 0;
    private int darkColor = 0;

    /**
     * The fixed light and dark colors serve type 1 messages; bgColor and textColor start as the
     * same pair until setColors changes them.
     */
    public ChatAdapter(Context mContext) {
        this.mContext = mContext;
        lightColor = Color.parseColor("#e7e7e7");
        darkColor = mContext.getResources().getColor(R.color.fc_dark);
        bgColor = lightColor;
        textColor = darkColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.live_chat_to_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.live_chat_from_item, parent, false);
        }
        ChatViewHolder holder = new ChatViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder vh = (ChatViewHolder) holder;
        ChatMessage message = messages.get(position);
        vh.messageText.setText(message.getMsg());
        vh.nameText.setText(message.getSenderUserName());
        // getTime() is divided by 1000 before toCalendar, and only hours and minutes are shown.
        String time = DateTimeHelper.format(DateTimeHelper.toCalendar(message.getTime() / 1000),
                                               new SimpleDateFormat("HH:mm", Locale.US));
        vh.timeText.setText(Html.fromHtml(time));
        // With 10 messages, binding position 9 sets atBottom to true and binding position 8 sets
        // it to false.
        if (position + 1 >= messages.size()) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        // Only incoming rows are recolored. Each branch sets both the bubble filter and the text
        // color, so a recycled holder never keeps colors from an earlier row.
        if (getItemViewType(position) == 0) {
            if (message.getType() == 1) {
                vh.bgImage.setColorFilter(lightColor);
                vh.messageText.setTextColor(darkColor);
            } else {
                // For any type other than 1, the name stays the plain sender name set above unless
                // the type is 4, 2 or 3.
                vh.bgImage.setColorFilter(bgColor);
                vh.messageText.setTextColor(textColor);
                // sender label by type: 4 teacher, 2 assistant, 3 foreign teacher
                if (message.getType() == 4) {
                    vh.nameText.setText(mContext.getString(R.string.live_chatname_teacher,
                                                           message.getSenderUserName()));
                } else if (message.getType() == 2) {
                    vh.nameText.setText(mContext.getString(R.string.live_chatname_assistant,
                                                           message.getSenderUserName()));
                } else if (message.getType() == 3) {
                    vh.nameText.setText(mContext.getString(R.string.live_chatname_foreign,
                                                           message.getSenderUserName()));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads through getMessage, so it relies on a list having been given to setMessages.
        if (getMessage(position).getSenderImId() == selfImId) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    public void setMessages(List<ChatMessage> messageList) {
        if (messages != null) {
            messages = null;
        }
        // A null list becomes an empty one. The given list is stored by reference, and the whole
        // adapter rebinds.
        messages = (messageList == null ? new ArrayList<ChatMessage>() : messageList);
        notifyDataSetChanged();
    }

    public ChatMessage getMessage(int index) {
        return messages.get(index);
    }

    /**
     * Does not rebind; the new colors apply only to rows bound afterwards.
     */
    public void setColors(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    /**
     * Does not rebind either, so rows already bound keep their view type until the next notify.
     */
    public void setSelfImId(long selfImId) {
        this.selfImId = selfImId;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {

        private ImageView bgImage;
        private TextView messageText;
        private TextView nameText;
        private TextView timeText;

        public ChatViewHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.chat_bg_image);
            messageText = (TextView) itemView.findViewById(R.id.chat_text);
            nameText = (TextView) itemView.findViewById(R.id.username_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
        }
    }
}
