package app.install;

/**
 * The config JSON text as given.
 */
final class ConfigData {
    private final String text;

    ConfigData() {
        this("");
    }

    private ConfigData(String text) {
        this.text = text == null ? "" : text;
    }

    static ConfigData parse(String text) {
        return new ConfigData(text);
    }

    String serialize() {
        return text;
    }
}
