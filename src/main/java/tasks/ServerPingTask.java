/*
 * Measures one server's ping. The AsyncTask step only hands this object to the shared ThreadPool,
 * and run() does the work on a pool thread. Each task counts the latch down once on either path,
 * so a latch sized to the number of servers reaches zero when all have finished.
 */
package tasks;

import android.os.AsyncTask;

import com.sellerix.rojovpn.Models.Post;

import common.ThreadPool;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;

/**
 * Pings one server (serverIP) on the shared pool, stores the time in ms as its ping ("-" when it
 * can't be reached) and counts the latch down in every case. The count never needs the main
 * looper, which the caller may be blocking.
 */
public final class ServerPingTask extends AsyncTask<Void, Void, Void> implements Runnable {
    public final Post post;
    public final ThreadPool pool;
    public final CountDownLatch latch;

    public ServerPingTask(Post post, ThreadPool pool, CountDownLatch latch) {
        this.post = post;
        this.pool = pool;
        this.latch = latch;
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        try {
            pool.execute(this);
        } catch (RuntimeException e) {
            // If the pool refuses the task, run() never runs, so the count is taken here instead.
            latch.countDown();
        }
        return null;
    }

    @Override
    public final void run() {
        try {
            InetAddress address = InetAddress.getByName(post.getServerIP().trim());
            long start = System.nanoTime();
            boolean reachable = address.isReachable(2000);
            // Elapsed nanoseconds become whole milliseconds; for example, 35,400,000 ns gives
            // "35". A failed check within the 2000 ms timeout gives "-", which PostComparator
            // sorts last.
            post.setServerPing(reachable ? String.valueOf((System.nanoTime() - start) / 1000000L) : "-");
        } catch (Exception e) {
            post.setServerPing("-");
        } finally {
            latch.countDown();
        }
    }
}
