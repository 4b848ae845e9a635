package app.install;

interface KeyValueStorage {
    String lookup(String key);

    void store(String key, String value);
}
