/*
 * Dispatches the speed test's steps by mode and holds transfer, the loop used by both transfer
 * phases. A run goes ping, then download (transfer mode 0), then upload (mode 2 here, which calls
 * transfer with 1), then mode 3 on the main thread. activity.running gates each step, so Stop
 * halts the chain, and activity.resultText carries the text that mode 3 toasts.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.SpeedTestActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 0 (a thread at open) fills the upload payload; 1 (main looper) waits for the first Start
 * and then runs the test as a retest does (startTest); 2 (posted after the download) runs the
 * upload phase on its own thread; 3 (main thread) ends the run with activity.resultText shown.
 */
public final class SpeedTestRunnable implements Runnable {
    public final SpeedTestActivity activity;
    public final int mode;

    public SpeedTestRunnable(SpeedTestActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                new Random().nextBytes(activity.buffer);
                return;
            case 1:
                if (activity.isDestroyed()) {
                    return;
                }
                // Polls every 200 ms until running turns true, then starts the test. Once the
                // activity is destroyed the polling stops, so the posted runnable does not keep
                // rescheduling.
                if (activity.running) {
                    activity.startTest();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(this, 200L);
                }
                return;
            case 2:
                // Posted to the main looper, this pass hands the same instance to a new thread,
                // because transfer blocks on the network. That thread's pass then takes the first
                // branch. If Stop cleared running in the meantime, no upload starts.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    transfer(activity, 1);
                } else if (activity.running) {
                    new Thread(this).start();
                }
                return;
            default:
                activity.running = false;
                activity.startButton.setText(R.string.retest);
                Toast.makeText(activity, activity.resultText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One phase against testUrl, off the main thread: mode 0 downloads (GET), 1 uploads the
     * buffer (POST), over and over until SpeedMeterTask (same mode) ends the phase after 5 s or
     * on Stop. A failure ends the run with the error shown.
     */
    public static void transfer(SpeedTestActivity activity, int mode) {
        AtomicReference<Double> speed = new AtomicReference<>(0.0);
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // A daemon timer, so it never keeps the process alive. It first fires 250 ms in and then
        // every 250 ms, with the phase deadline set five seconds from now.
        Timer timer = new Timer(true);
        timer.schedule(new SpeedMeterTask(activity, speed, System.currentTimeMillis() + 5000L, done, timer, mode), 250L, 250L);
        byte[] chunk = new byte[65536];
        try {
            while (!done.get()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(activity.testUrl).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (mode == 1) {
                    connection.setDoOutput(true);
                    connection.setChunkedStreamingMode(chunk.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        // Writes the buffer in 64 KiB slices and stops early once done is set. For
                        // example, a 1 MiB buffer takes 16 writes.
                        for (int i = 0; i < activity.buffer.length && !done.get(); i += chunk.length) {
                            out.write(activity.buffer, i, chunk.length);
                        }
                    }
                }
                // A status of 400 or above becomes an IOException, which ends the run with "Error:
                // HTTP 404" or similar.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    while (!done.get() && in.read(chunk) != -1) {
                    }
                }
                connection.disconnect();
            }
        } catch (IOException e) {
            timer.cancel();
            // An exception after done was set is ignored. Otherwise the error is stored and mode 3
            // ends the run on the main thread.
            if (!done.get()) {
                activity.resultText = "Error: " + e.getMessage();
                activity.runOnUiThread(new SpeedTestRunnable(activity, 3));
            }
        }
    }
}
