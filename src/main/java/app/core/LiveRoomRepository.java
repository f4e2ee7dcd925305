package app.core;

import com.liulishuo.tydus.net.model.live.LiveRoom;

/**
 * The cached live room of each class (table LiveRoom), with the ETag it came with.
 */
public class LiveRoomRepository {
    private static LiveRoomRepository instance;

    private LiveRoomRepository() {
    }

    public static LiveRoomRepository getInstance() {
        if (instance == null) {
            instance = new LiveRoomRepository();
        }
        return instance;
    }

    /**
     * Null when the class has no cached room.
     */
    public LiveRoom findRoom(String classId) {
        return AppSession.getInstance().getConfig().queryFirst(LiveRoomDao.getInstance(),
                String.format(" %s=? ", "classid"), new String[]{classId});
    }

    public void saveRoom(LiveRoom room) {
        AppSession.getInstance().getConfig().save(LiveRoomDao.getInstance(), room, room.getClassId());
    }
}
