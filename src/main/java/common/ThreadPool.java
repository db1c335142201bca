/*
 * Executor whose core and maximum sizes are both the thread count, with an unbounded queue, so
 * extra pings wait instead of adding threads. allowCoreThreadTimeOut lets even core threads exit
 * after one idle second.
 */
package common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of n threads for the server pings. Idle threads end after a second, so a finished
 * refresh leaves none behind.
 */
public final class ThreadPool extends ThreadPoolExecutor {
    public ThreadPool(int threads) {
        super(threads, threads, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }
}
