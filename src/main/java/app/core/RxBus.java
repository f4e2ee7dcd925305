package app.core;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A small bus for the class list: postRefresh asks the home list and the class screens to
 * reload.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public Observable<Boolean> observeRefresh() {
        return bus.ofType(Boolean.class);
    }

    public void postRefresh() {
        bus.onNext(true);
    }
}
