package app.install;

import java.util.concurrent.DelayQueue;

/**
 * Init worker: sends the device task, retries once after 800 ms on the next host, stores the init
 * data or the init message, then opens the init gate.
 */
final class PrefsStore {
    private static PrefsStore instance;
    private final AppContainer container;
    private final DelayQueue<DelayedTask> queue = new DelayQueue<>();
    private volatile DeviceTask task;
    private volatile HostConfig host;
    private Thread worker;

    // The container is still being built here, so only the reference is kept.
    private PrefsStore(AppContainer container) {
        this.container = container;
    }

    static synchronized PrefsStore getInstance(AppContainer container) {
        if (instance == null) {
            instance = new PrefsStore(container);
        }
        return instance;
    }

    void enqueue(DeviceTask task) {
        this.task = task;
    }

    synchronized void enqueueHost(HostConfig host) {
        this.host = host;
        container.getConfigStore().restart();
        queue.put(DelayedTask.immediate());
        if (worker == null) {
            worker = new DaemonThreadFactory().newThread(this::work);
            worker.start();
        }
    }

    private void work() {
        while (true) {
            DelayedTask item;
            try {
                item = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            ApiResponse response = ApiResponse.fromResult(task.call());
            if (response.getError() == null) {
                container.getDataStore().setInitData(response.getValue());
                container.getConfigStore().finishInit(true);
            } else if (!item.isRetry()) {
                host.rotateHost();
                queue.put(DelayedTask.retryAfterDelay());
            } else {
                container.getDataStore().setInitMessage(response.getError().message);
                container.getConfigStore().finishInit(false);
            }
        }
    }
}
