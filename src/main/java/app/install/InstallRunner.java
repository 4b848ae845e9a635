package app.install;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stores the clipboard token, gathers the device IDs from the data store's tasks and reports them.
 */
final class InstallRunner implements Runnable {
    private final AppContainer container;
    private final WeakReference ref;
    private AppDataStore dataStore;

    InstallRunner(AppContainer container, WeakReference ref) {
        this.container = container;
        this.ref = ref;
    }

    void setDataStore(AppDataStore dataStore) {
        this.dataStore = dataStore;
    }

    void execute() {
        ThreadPools.getRequestExecutor().execute(this);
    }

    @Override
    public void run() {
        Object caller = ref == null ? null : ref.get();
        if (caller instanceof Context) {
            String text = SdkUtils.readClipboard((Context) caller);
            if (!TextUtils.isEmpty(text)) {
                container.getDataStore().setPbData(PbData.parse(text));
            }
        }
        ArrayList<Future> futures = new ArrayList<>();
        for (Object task : dataStore.getTasks()) {
            futures.add(ThreadPools.getEventExecutor().submit((Callable) task));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "ids");
        for (Future future : futures) {
            try {
                Pair pair = (Pair) future.get(6, TimeUnit.SECONDS);
                if (pair != null) {
                    map.put((String) pair.first, pair.second);
                }
            } catch (TimeoutException e) {
                future.cancel(true);
            } catch (Exception e) {
                SdkUtils.log("id task failed: " + e);
            }
        }
        ConfigStore gate = container.getConfigStore();
        gate.setTaskInfo("ids", 30);
        if (gate.isAvailable() && gate.isInitialized()) {
            container.getServiceClient().request(map);
        }
    }
}
