package app.install;

final class Defaults {
    static final String UNKNOWN = "unknown";
    static final String NULL_ID = "null";
}
