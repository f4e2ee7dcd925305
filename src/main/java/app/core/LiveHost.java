package app.core;

import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;

import rx.Observable;

/**
 * What the live room screen hands to its tab and chat fragments: the class, the live session,
 * whether new private chat waits to be seen, and whether the room is too large to list its
 * members.
 */
public interface LiveHost extends LiveContainer {
    String getClassId();

    GenseeSystem getLiveSystem();

    Observable<Boolean> chatVisibleObservable();

    boolean isLargeRoom();

    LiveContainer getLiveContainer();
}
