/*
 * Runnable that sets the shared done flag. PingRunnable checks the flag after each connect, so no
 * further try starts, although a connect already in progress still finishes.
 */
package app.listeners;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 21, posted 5 s after a test starts: marks the ping phase's time over, so PingRunnable takes no
 * further samples.
 */
public final class PingTimeoutRunnable implements Runnable {
    public final AtomicReference<Boolean> done;
    public final int mode;

    public PingTimeoutRunnable(AtomicReference<Boolean> done, int mode) {
        this.done = done;
        this.mode = mode;
    }

    @Override
    public final void run() {
        done.set(true);
    }
}
