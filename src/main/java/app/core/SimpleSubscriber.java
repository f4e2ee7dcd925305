package app.core;

import rx.Subscriber;

/**
 * A subscriber that does nothing by default; callers override only what they need. Errors are
 * printed, never rethrown.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
