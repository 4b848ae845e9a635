/*
 * Handles tasks a ThreadPoolExecutor cannot accept by logging the executor and dropping the task,
 * so submitting never throws RejectedExecutionException.
 */
package app.install;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Logs rejected tasks instead of throwing.
 */
final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        SdkUtils.log("Task rejected by " + executor.toString());
    }
}
