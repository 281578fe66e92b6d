/*
 * Each new thread takes the next number from one atomic counter, so concurrent calls get distinct
 * numbers, starting at 1.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "PriorityThreadPool-1", "-2", ...
 */
public class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "PriorityThreadPool-" + count.incrementAndGet());
    }
}
