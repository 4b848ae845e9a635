package app.install;

import java.util.Base64;

/**
 * Link data encoding: URL-safe base64 (RFC 4648 section 5).
 */
final class Crypto {
    static final Base64.Decoder decoder = Base64.getUrlDecoder();
}
