/*
 * Measures this app's network throughput for one phase of a speed test by sampling the
 * TrafficStats byte counters for activity.appUid on each tick of the supplied Timer. Mode 1
 * measures sent bytes and mode 0 measures received bytes. The constructor records the starting
 * counter, so the first tick counts only traffic since then. Each run stores the running average
 * in speedRef, which is shared with the caller, and posts an RxSpeedRunnable or TxSpeedRunnable to
 * the UI thread. Once the deadline passes or the activity stops running, it sets finished, cancels
 * the timer and posts a final runnable whose mode 1 leads to updateSpeedText.
 */
package app.listeners;

import android.net.TrafficStats;
import android.os.Handler;

import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.SpeedTestActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

public final class SpeedMeterTask extends TimerTask {
    /**
     * The timer task will be terminated on this time.
     */
    public final long deadline;
    /**
     * Last measured speed value
     */
    public final AtomicReference speedRef;
    /**
     * Timer task finished flag
     */
    public final AtomicReference finished;
    /**
     * The parent Timer
     */
    public final Timer timer;

    public final SpeedTestActivity activity;
    /**
     * Time of the previous sample. run replaces it on each tick, so elapsedTime grows by the gap
     * between ticks.
     */
    public long lastTime = System.currentTimeMillis();
    /**
     * Counter value at the previous sample; subtracting it from the new reading gives the bytes
     * moved since then.
     */
    public double lastBytes;
    /**
     * totalBytes and elapsedTime only ever grow, so the reported speed is the average since the
     * phase began, not the rate over the last tick.
     */
    public double totalBytes;
    public long elapsedTime;

    public SpeedMeterTask(
            SpeedTestActivity activity,
        AtomicReference speed,
            long deadline,
            AtomicReference finished,
            Timer timer,
            int mode
    ) {
        this.mode = mode;
        // Only mode 1 selects the sent-bytes counter here; any other mode starts from the
        // received-bytes counter.
        if (mode != 1) {
            // Download speed test
            this.activity = activity;
            this.speedRef = speed;
            this.deadline = deadline;
            this.finished = finished;
            this.timer = timer;

            this.lastTime = System.currentTimeMillis();
            this.lastBytes = (double) TrafficStats.getUidRxBytes(activity.appUid);
            this.totalBytes = 0.0;
            this.elapsedTime = 0L;
        } else {
            // Upload speed test
            this.activity = activity;
            this.speedRef = speed;
            this.deadline = deadline;
            this.finished = finished;
            this.timer = timer;

            this.lastBytes = (double) TrafficStats.getUidTxBytes(activity.appUid);
            this.totalBytes = 0.0;
            this.elapsedTime = 0L;
        }
    }

    /**
     * Mode given to the per-tick UI runnables, which routes them to activity.updateSpeed; the
     * closing runnable is built with 1 instead.
     */
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                double rx = (double) TrafficStats.getUidRxBytes(activity.appUid);
                long currTimeRx = System.currentTimeMillis();
                totalBytes = totalBytes + rx - lastBytes;
                elapsedTime = elapsedTime + currTimeRx - lastTime;
                // Bytes per millisecond times 8, divided by 1000, gives megabits per second. For
                // example, 2,500,000 bytes over 2,000 ms gives 1,250 × 8 / 1000 = 10.
                speedRef.set(totalBytes / elapsedTime * 8.0 / 1000.0);
                activity.runOnUiThread(new RxSpeedRunnable(this, speedRef, defaultMode));
                // The baseline advances only after the speed is stored, so each byte is counted in
                // exactly one tick.
                lastBytes = rx;
                lastTime = currTimeRx;
                // The stop check follows this tick's update, so the closing runnable carries the
                // value computed on this same tick. deadline is compared with currentTimeMillis,
                // so it is an absolute time in milliseconds.
                if (System.currentTimeMillis() > deadline || !activity.running) {
                    finished.set(true);
                    // Cancelling the timer stops further ticks, so this tick is the last one to
                    // post anything.
                    timer.cancel();
                    activity.runOnUiThread(new RxSpeedRunnable(this, speedRef, 1));
                }
                return;
            default:
                double tx = (double) TrafficStats.getUidTxBytes(activity.appUid);
                long currTimeTx = System.currentTimeMillis();
                totalBytes = totalBytes + tx - lastBytes;
                elapsedTime = elapsedTime + currTimeTx - lastTime;
                speedRef.set(totalBytes / elapsedTime * 8.0 / 1000.0);
                activity.runOnUiThread(new TxSpeedRunnable(this, speedRef, defaultMode));
                lastBytes = tx;
                lastTime = currTimeTx;
                if (System.currentTimeMillis() > deadline || !activity.running) {
                    finished.set(true);
                    timer.cancel();
                    activity.runOnUiThread(new TxSpeedRunnable(this, speedRef, 1));
                }
                return;
        }
    }
    public final int mode;

    /**
     * Runs on the UI thread at the end of a phase, and the task's mode chooses which result field
     * it fills.
     */
    public final void updateSpeedText(AtomicReference atomicReference) {
        switch (this.mode) {
            case 0:
                Double result = (Double) atomicReference.get();
                activity.resetNeedle();
                activity.downloadText.setText(activity.decimalFormat.format(result));

                // Reset values after finishing the download phase
                activity.currentAngle = 0;
                activity.targetAngle = 0;

                // The download phase chains into the next step: if the test is still running,
                // SpeedTestRunnable with mode 2 is posted after one second. A stopped test ends
                // here.
                if (activity.running) {
                    new Handler( ).postDelayed(
                            new SpeedTestRunnable(activity, 2),
                            1000L
                    );
                }
                return;
            default:
                // result contains upload speed
                Double result2 = (Double) atomicReference.get();
                // Clearing running ends the whole test after the upload phase, and the start
                // button is relabelled for another run.
                activity.running = false;
                activity.resetNeedle();
                activity.uploadText.setText(activity.decimalFormat.format(result2));

                // Change button to Retest state
                activity.startButton.setText(R.string.retest);
                return;
        }
    }
}
