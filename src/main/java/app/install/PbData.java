package app.install;

/**
 * The clipboard (pasteboard) text as given.
 */
final class PbData {
    private final String text;

    private PbData(String text) {
        this.text = text == null ? "" : text;
    }

    static PbData parse(String text) {
        return new PbData(text);
    }

    String serialize() {
        return text;
    }
}
