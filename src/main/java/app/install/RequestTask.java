/*
 * Runs a request under a time limit. createResult submits this task to the event pool and waits
 * getTimeoutSeconds for it. On the pool thread, call registers the task name, records the name and
 * timeout in the config store, checks that the store is available and initialized, and only then
 * runs the subclass's performRequest.
 */
package app.install;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class RequestTask extends BaseTask implements Callable {

    protected abstract ApiResponse performRequest();

    @Override
    protected final ApiResponse createResult() {
        Future future = ThreadPools.getEventExecutor().submit(this);
        try {
            return (ApiResponse) future.get(getTimeoutSeconds(), TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // Cancelling with true interrupts the worker thread, so a blocking wait inside
            // performRequest ends with InterruptedException.
            future.cancel(true);
            return new ApiResponse(ErrorCode.REQUEST_TIMEOUT);
        } catch (final Exception e) {
            // Covers ExecutionException from an exception thrown inside call, and interruption of
            // the waiting thread.
            return ErrorCode.REQUEST_FAIL.toResponse(e.getMessage());
        }
    }

    public RequestTask(AppContainer container, ResultCallback callback) {
        super(container, callback);
    }

    @Override
    public final Object call() {
        prepare();
        getConfigStore().setTaskInfo(getTaskName(), getTimeoutSeconds());
        if (!getConfigStore().isAvailable()) {
            // An unavailable config store is reported as a timeout, not as its own error.
            return ErrorCode.REQUEST_TIMEOUT.toResponse();
        } else if (!getConfigStore().isInitialized()) {
            return ErrorCode.INIT_ERROR.toResponse(getDataStore().getInitMessage());
        } else {
            return performRequest();
        }
    }

    /**
     * Overridable hook that runs first in call.
     */
    protected void prepare() {
        getTaskQueue().register(getTaskName());
    }

    protected abstract int getTimeoutSeconds();

}
