package app.install;

import android.content.Context;

/**
 * Returns the last stored value while it is marked valid; otherwise fetches it.
 */
public abstract class CachedValue implements KeyValueStorage {
    protected Context context;
    private volatile String cachedValue = null;
    private volatile boolean valid = false;

    public CachedValue(Context context) {
        this.context = context;
    }

    /**
     * While valid, the key is not consulted: the one cached value is returned for every key.
     */
    @Override
    public final synchronized String lookup(String key) {
        if (!valid) {
            return this.fetch(key);
        } else {
            return cachedValue;
        }
    }
    public abstract boolean shouldUpdate(String key, String value);
    @Override
    public final synchronized void store(String key, String value) {
        // Null values are ignored. Repeating the cached value while it is valid skips
        // shouldUpdate.
        if (value == null) return;
        if (valid && value.equals(cachedValue)) return;
        // shouldUpdate decides whether later lookup calls may serve this value instead of calling
        // fetch.
        if (this.shouldUpdate(key, value)) {
            valid = true;
        } else {
            valid = false;
        }
        cachedValue = value;
    }
    public abstract String fetch(String key);
}
