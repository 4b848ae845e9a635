/*
 * Pairs an executor with a TimeUnit in two final public fields, and does nothing more.
 */
package timing;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** An executor with the time unit its delays are given in. */
public class TimedExecutor {

    public final Executor executor;
    public final TimeUnit timeUnit;

    public TimedExecutor(Executor executor, TimeUnit timeUnit) {
        this.executor = executor;
        this.timeUnit = timeUnit;
    }
}
