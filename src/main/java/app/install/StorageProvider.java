/*
 * Starts reading the private "FM_sdk" preferences on the request executor and returns the pending
 * task at once; its get() blocks until the file is loaded. getStorage makes a new HostConfig on
 * every call.
 */
package app.install;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.FutureTask;

/**
 * Loads the SDK's preferences off the calling thread, and hands out the host key-value storage.
 */
final class StorageProvider {
    private final int kind;

    StorageProvider(int kind) {
        this.kind = kind;
    }

    FutureTask<SharedPreferences> withContext(Context context) {
        FutureTask<SharedPreferences> task = new FutureTask<>(() -> context.getSharedPreferences("FM_sdk", Context.MODE_PRIVATE));
        ThreadPools.getRequestExecutor().execute(task);
        return task;
    }

    KeyValueStorage getStorage() {
        return new HostConfig();
    }
}
