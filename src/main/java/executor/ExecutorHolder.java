/*
 * Holds one thread pool for the whole process.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The shared executor for background tasks. */
public final class ExecutorHolder {

    /**
     * A cached pool makes threads on demand and reuses idle ones, so the number of tasks is not
     * capped by a fixed thread count.
     */
    public static final Executor executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
