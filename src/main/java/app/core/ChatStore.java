package app.core;

import com.liulishuo.tydus.net.model.live.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat of one live session: public messages (all of them, and those of teachers and
 * assistants alone, type other than 1) and private conversations keyed by the other party's id.
 * The lists are handed out by reference, so adapters see later messages on their next refresh.
 */
public class ChatStore {
    private final List<ChatMessage> allMessages = new ArrayList<>();
    private final List<ChatMessage> filteredMessages = new ArrayList<>();
    private final Map<Long, List<ChatMessage>> privateMessages = new HashMap<>();

    public void addPublicMessage(ChatMessage message) {
        allMessages.add(message);
        if (message.getType() != 1) {
            filteredMessages.add(message);
        }
    }

    public void addPrivateMessage(long userId, ChatMessage message) {
        getPrivateMessages(userId).add(message);
    }

    public List<ChatMessage> getAllMessages() {
        return allMessages;
    }

    public List<ChatMessage> getFilteredMessages() {
        return filteredMessages;
    }

    public List<ChatMessage> getPrivateMessages(long userId) {
        List<ChatMessage> list = privateMessages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            privateMessages.put(userId, list);
        }
        return list;
    }
}
