package app.install;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class Charsets {
    static final Charset UTF_8 = StandardCharsets.UTF_8;
}
