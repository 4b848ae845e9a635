/*
 * A Delayed entry timed against SystemClock.elapsedRealtime, created either due now or as a retry
 * due 800 ms later.
 */
package app.install;

import android.os.SystemClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Delayed {
    private final long triggerTime;
    private final boolean retry;

    @Override
    public final int compareTo(Delayed other) {
        // Orders by trigger time, earliest first. Comparing with any other Delayed type throws
        // ClassCastException.
        DelayedTask task = (DelayedTask) other;
        return this.triggerTime < task.triggerTime ? -1 : (this.triggerTime > task.triggerTime ? 1 : 0);
    }

    private DelayedTask(long delay, boolean retry) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // delays are not shifted by clock adjustments.
        triggerTime = SystemClock.elapsedRealtime() + delay;
        this.retry = retry;
    }

    public static DelayedTask immediate() {
        return new DelayedTask(0, false);
    }

    public static DelayedTask retryAfterDelay() {
        return new DelayedTask(800, true);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // Example: a retryAfterDelay queried 300 ms after creation returns 500 ms; the result
        // turns negative once the trigger time has passed.
        return unit.convert(triggerTime - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
    }

    public final boolean isRetry() {
        return this.retry;
    }
}
