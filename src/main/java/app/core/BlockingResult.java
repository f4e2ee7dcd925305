package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * A Promise whose await blocks the calling thread until it is resolved.
 */
public class BlockingResult<T> implements Promise {
    private final CountDownLatch latch = new CountDownLatch(1);
    private T value;

    @Override
    @SuppressWarnings("unchecked")
    public void resolve(Object value) {
        this.value = (T) value;
        latch.countDown();
    }

    @Override
    public BlockingResult<T> toBlocking() {
        return this;
    }

    public T await() throws InterruptedException {
        latch.await();
        return value;
    }
}
