package app.install;

/**
 * kind 2: runs a task and posts its result to the main thread. kind 0: the "el" thread, sending
 * each queued foreground time as a session event.
 */
final class DispatchRunnable implements Runnable {
    private final int kind;
    private final Object target;

    DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            BaseTask task = (BaseTask) target;
            ApiResponse response = task.createResult();
            if (task.callback != null) {
                task.container.getMainHandler().post(() -> task.callback.onResult(response));
            }
            return;
        }
        EventTracker tracker = (EventTracker) target;
        try {
            while (true) {
                tracker.sendSessionEvent((Long) tracker.queue.take());
            }
        } catch (InterruptedException ignored) {
        }
    }
}
