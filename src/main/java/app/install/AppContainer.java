/*
 * Builds the shared services that tasks reach through BaseTask: a main-thread Handler, config
 * objects, an AppDataStore over a StorageProvider, and the PrefsStore. The application Context
 * comes from SdkConfig, so SdkConfig must already hold a context when this constructor runs. Some
 * getters return fields made here, while getServiceClient, getKeyValueCache and getTaskQueue call
 * a getInstance factory on every call.
 */
package app.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Container holding the SDK's shared components.
 */
public final class AppContainer {
    private final ConfigData configData;
    private final Handler mainHandler;
    private final ConfigStore configStore;
    private final StorageProvider storageProvider;
    private final AppDataStore dataStore;
    private final PrefsStore prefsStore;
    private final Context appContext;

    public AppContainer() {
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = SdkConfig.getInstance().getContext();
        configStore = new ConfigStore();
        configData = new ConfigData();
        // StorageProvider 0 gets the context and backs the AppDataStore, while a separate
        // StorageProvider 1, built without withContext, backs the KeyValueCache.
        dataStore = new AppDataStore(new StorageProvider(0).withContext(appContext));
        prefsStore = PrefsStore.getInstance(this);
        storageProvider = new StorageProvider(1);
    }

    public final PrefsStore getPrefsStore() {
        return prefsStore;
    }

    public final DeviceInfo getServiceClient() {
        return DeviceInfo.getInstance(appContext, dataStore);
    }

    public final KeyValueCache getKeyValueCache() {
        return KeyValueCache.getInstance(storageProvider);
    }

    public final TaskQueue getTaskQueue() {
        return TaskQueue.getInstance(appContext);
    }

    public final ConfigData getConfigData() {
        return configData;
    }

    public final AppDataStore getDataStore() {
        return dataStore;
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final ConfigStore getConfigStore() {
        return configStore;
    }
}
