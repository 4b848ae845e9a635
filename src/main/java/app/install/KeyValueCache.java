/*
 * Process-wide wrapper around the one KeyValueStorage taken from the first provider given. Reads
 * go straight to storage, and putValue skips writes that would leave the value unchanged.
 */
package app.install;

public final class KeyValueCache {
    private static final Object lock = new Object();
    private static KeyValueCache instance = null;
    private final KeyValueStorage storage;

    public final String getValue(String key) {
        return storage.lookup(key);
    }


    private KeyValueCache(StorageProvider provider) {
        storage = provider.getStorage();
    }

    /**
     * Later providers are ignored once the instance exists.
     */
    public static KeyValueCache getInstance(StorageProvider provider) {
        synchronized(lock) {
            if (instance == null) {
                instance = new KeyValueCache(provider);
            }
            return instance;
        }
    }

    // Writes only when the stored value differs
    public final void putValue(String key, String value) {
        String stored = this.getValue(key);
        // Example: stored "a" and value "a" means no write. A null stored value always writes, and
        // a null value over a non-null one also writes.
        if (stored == null || !stored.equals(value)) {
            storage.store(key, value);
        }
    }
}
