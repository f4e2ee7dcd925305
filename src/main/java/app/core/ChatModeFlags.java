package app.core;

/**
 * The live room's chat state as bit flags in one int: the session is online, the host permits
 * chat (chat mode), and chat is enabled for this user. GenseeSystem sets them; the view reads
 * them from PlaybackState.getProgress.
 */
public class ChatModeFlags {
    private static final int ONLINE = 1;
    private static final int CHAT_PERMISSION = 2;
    private static final int CHAT_ENABLED = 4;

    public static int withOnline(int flags, boolean on) {
        return with(flags, ONLINE, on);
    }

    public static int withChatPermission(int flags, boolean on) {
        return with(flags, CHAT_PERMISSION, on);
    }

    public static int withChatEnabled(int flags, boolean on) {
        return with(flags, CHAT_ENABLED, on);
    }

    /**
     * Class (public) chat is on while the host's chat mode permits it.
     */
    public static boolean isClassChatOn(int flags) {
        return (flags & CHAT_PERMISSION) != 0;
    }

    /**
     * Person chat is on while chat is enabled for this user.
     */
    public static boolean isPersonChatOn(int flags) {
        return (flags & CHAT_ENABLED) != 0;
    }

    public static boolean isChatEnabled(int flags) {
        return (flags & CHAT_ENABLED) != 0;
    }

    public static boolean isPublicChatAllowed(int flags) {
        return isClassChatOn(flags);
    }

    public static boolean isPrivateChatAllowed(int flags) {
        return isPersonChatOn(flags);
    }

    public static boolean canSend(int flags) {
        return (flags & (ONLINE | CHAT_PERMISSION | CHAT_ENABLED)) == (ONLINE | CHAT_PERMISSION | CHAT_ENABLED);
    }

    private static int with(int flags, int flag, boolean on) {
        return on ? flags | flag : flags & ~flag;
    }
}
