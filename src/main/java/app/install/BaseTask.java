/*
 * Gives tasks access to the container's shared services and holds a callback for their results.
 * execute runs onPrepare on the calling thread, then hands the task, wrapped in DispatchRunnable
 * kind 2, to the request executor; subclasses supply createResult and getTaskName.
 */
package app.install;

/**
 * Base for tasks run on the request executor.
 */
public abstract class BaseTask {
    protected final ResultCallback callback;
    protected final AppContainer container;

    public BaseTask(AppContainer container, ResultCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    protected void onPrepare() {

    }

    protected final PrefsStore getPrefsStore() {
        return container.getPrefsStore();
    }

    protected final ConfigStore getConfigStore() {
        return container.getConfigStore();
    }

    protected final AppDataStore getDataStore() {
        return container.getDataStore();
    }

    protected final DeviceInfo getServiceClient() {
        return container.getServiceClient();
    }

    protected final TaskQueue getTaskQueue() {
        return container.getTaskQueue();
    }

    public final void execute() {
        // Runs synchronously before the task is queued, so subclass setup finishes before any
        // worker thread sees the task.
        onPrepare();
        ThreadPools.getRequestExecutor().execute(new DispatchRunnable(2, this));
    }
    protected abstract ApiResponse createResult();
    protected abstract String getTaskName();
}
