package app.config;

/**
 * Start options of the install SDK, built by the Application.
 */
public final class InstallRequest {
    private final boolean debug;
    private final boolean localOnly;
    private final boolean bindEnabled;

    public InstallRequest(boolean debug, boolean localOnly, boolean bindEnabled) {
        this.debug = debug;
        this.localOnly = localOnly;
        this.bindEnabled = bindEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public boolean isBindEnabled() {
        return bindEnabled;
    }
}
