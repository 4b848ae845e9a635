// Stands in for the Tencent HTTPDNS SDK's DES helpers (DES/ECB/PKCS5, key cut or '0'-padded to 8 bytes, hex text).
package com.tencent.msdk.dns.core.n.b;

import com.tencent.msdk.dns.core.rest.share.d;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class a {
    private a() {
    }

    // Decrypts hex text; "" on empty input or key and on any failure.
    static String a(String hex, String key) {
        return run(Cipher.DECRYPT_MODE, hex, key);
    }

    // Encrypts text to hex; "" on empty input or key and on any failure.
    static String b(String text, String key) {
        return run(Cipher.ENCRYPT_MODE, text, key);
    }

    private static String run(int mode, String data, String key) {
        if (data == null || data.isEmpty() || key == null || key.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] keyBytes = Arrays.copyOf((key + "00000000").getBytes(StandardCharsets.UTF_8), 8);
            cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return d.a(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(d.a(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
