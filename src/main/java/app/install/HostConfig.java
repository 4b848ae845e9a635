/*
 * Chooses the API host: a host set in SdkConfig wins, otherwise it uses the built-in list entry at
 * a static index that rotateHost advances. lookup always returns null and store does nothing, so
 * as a KeyValueStorage it keeps nothing.
 */
package app.install;

import android.text.TextUtils;

public final class HostConfig implements Marker, KeyValueStorage {
    private static final String[] hosts = new String[]{
            "api.primary.example",
    };

    private static int hostIndex = 0;

    @Override
    public String lookup(String key) {
        return null;
    }

    @Override
    public void store(String key, String value) {
    }

    public String getApiHost() {
        String host = SdkConfig.getInstance().getHost();
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return hosts[hostIndex];
    }

    public void rotateHost() {
        // The index wraps with modulo, so with a single host it stays 0. Because the index is
        // static, it is shared by every instance.
        hostIndex = (hostIndex + 1) % hosts.length;
    }

    /**
     * Returns the same host as getApiHost.
     */
    public String getApiUrl(){
        String host = SdkConfig.getInstance().getHost();
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return hosts[hostIndex];
    }
}
