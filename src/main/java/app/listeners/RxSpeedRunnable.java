/*
 * Carries a speed reading from the download timer thread to the UI thread; SpeedMeterTask posts it
 * through runOnUiThread. Mode 0 pushes the latest value in the shared reference to the activity's
 * live display. Any other mode hands the reference to SpeedMeterTask.updateSpeedText to finish the
 * phase.
 */
package app.listeners;

import com.sellerix.rojovpn.Views.SpeedTestActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class RxSpeedRunnable implements Runnable {

    public final SpeedMeterTask task;
    public final AtomicReference value;

    public RxSpeedRunnable(
            SpeedMeterTask speedMeterTask,
            AtomicReference atomicReference,
            int mode) {
        this.mode = mode;
        task = speedMeterTask;
        value = atomicReference;
    }

    public final int mode;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SpeedTestActivity activity = task.activity;
                // Both values of task.mode lead to the same updateSpeed call.
                switch (task.mode) {
                    case 0:
                        activity.updateSpeed((Double) value.get());
                        return;
                    default:
                        activity.updateSpeed((Double) value.get());
                        return;
                }
            default:
                task.updateSpeedText(value);
                return;
        }
    }
}
