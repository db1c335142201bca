/*
 * The same instance runs twice. First it runs on a worker thread, where it measures and reposts
 * itself with runOnUiThread. Then it runs on the main thread, where the Looper check sends it to
 * the display branch. The activity's resultText carries a ping error on to SpeedTestRunnable mode
 * 3.
 */
package app.listeners;

import android.os.Looper;

import com.sellerix.rojovpn.Views.SpeedTestActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 5, startTest's background task: the ping phase. Up to three TCP connects to the test URL's
 * host and port (fewer once PingTimeoutRunnable marks the 5 s over); the fastest goes into result as "N ms", a
 * failure as "Error: ...". Then, on the main thread, pingText shows it and a failure ends the run;
 * on success, while running, the download phase follows on this thread.
 */
public final class PingRunnable implements Runnable {
    public final SpeedTestActivity activity;
    public final AtomicReference<String> result;
    public final AtomicReference<Boolean> done;
    public final int mode;

    public PingRunnable(SpeedTestActivity activity, AtomicReference<String> result, AtomicReference<Boolean> done, int mode) {
        this.activity = activity;
        this.result = result;
        this.done = done;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // On the main thread this shows the ping. A non-empty resultText means the ping failed, so
        // mode 3 ends the run and toasts the error.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            activity.pingText.setText(result.get());
            if (!activity.resultText.isEmpty()) {
                new SpeedTestRunnable(activity, 3).run();
            }
            return;
        }
        // From now on a tap on an idle button starts a new test through startTest.
        activity.finished = true;
        // Cleared so that an empty resultText at the end means this phase succeeded.
        activity.resultText = "";
        try {
            URL url = new URL(activity.testUrl);
            int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
            long best = Long.MAX_VALUE;
            int tries = 0;
            do {
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(url.getHost(), port), 3000);
                }
                // Connect time is taken in whole milliseconds and the smallest try wins, so 48, 35
                // and 40 ms give "35 ms".
                best = Math.min(best, (System.nanoTime() - start) / 1000000L);
            } while (++tries < 3 && !done.get());
            result.set(best + " ms");
        } catch (IOException e) {
            activity.resultText = "Error: " + e.getMessage();
            result.set(activity.resultText);
        }
        done.set(true);
        activity.runOnUiThread(this);
        // This runs on the worker after the display is posted, so the download starts here while
        // the main thread updates the text. A Stop that cleared running skips the download.
        if (activity.resultText.isEmpty() && activity.running) {
            SpeedTestRunnable.transfer(activity, 0);
        }
    }
}
