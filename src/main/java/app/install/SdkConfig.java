/*
 * Process-wide singleton holding SDK settings: context, app key, debug flag and an optional host
 * override, plus cached results for the install and service checks. setContext must come before
 * checkInstalled, checkServiceAvailable and EventTracker construction, since all of them use the
 * stored context.
 */
package app.install;

import android.content.Context;

public final class SdkConfig {
    private static final SdkConfig INSTANCE;
    private Boolean installCache;
    private Boolean serviceCache;
    private Context context;
    private String host;
    private String appKey;
    private Boolean debug;

    private SdkConfig() {

    }

    public final void setAppKey(String key) {
        this.appKey = key;
    }

    public Boolean checkInstalled() {
        // Computed on the first call and cached, so later changes are not seen. The same holds for
        // checkServiceAvailable.
        if (installCache == null) {
            installCache = SdkUtils.isInstalled(context);
        }
        return installCache;
    }
    public Boolean checkServiceAvailable() {
        if (serviceCache == null) {
            serviceCache = SdkUtils.isServiceAvailable(context);
        }
        return serviceCache;
    }

    public final void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public Boolean isDebug() {
        // An unset debug flag counts as false.
        return debug == null?false:debug;
    }

    public String getHost() {
        return host;
    }

    static {
        INSTANCE = new SdkConfig();
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public final void setContext(Context context) {
        // Keeps the application context so that no activity is held. A null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void useBackupHost() {
        // Once set, this host overrides HostConfig's built-in list for both getApiHost and
        // getApiUrl.
        this.host = "api.backup.example";
    }

    public String getAppKey() {
        return this.appKey;
    }
}
