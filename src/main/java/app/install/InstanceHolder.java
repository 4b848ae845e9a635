package app.install;

/**
 * Lazy holder of the SDK instance; its first touch builds the AppContainer.
 */
final class InstanceHolder {
    static final AppDataStore instance = new AppDataStore();
}
