/*
 * A lazily made singleton, guarded by synchronized, whose register hands each task name to
 * SdkUtils.trace as the task starts.
 */
package app.install;

import android.content.Context;

/**
 * Notes each task as it starts.
 */
final class TaskQueue {
    private static TaskQueue instance;

    static synchronized TaskQueue getInstance(Context context) {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    void register(String taskName) {
        SdkUtils.trace(taskName);
    }
}
