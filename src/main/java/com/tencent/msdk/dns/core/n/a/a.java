package com.tencent.msdk.dns.core.n.a;

import android.text.TextUtils;

import com.tencent.msdk.dns.core.rest.share.d;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import text.StringHelper;

/**
 * AES-CBC helpers. The encoded form is the 16-byte IV followed by the ciphertext, converted to and
 * from text by d.a.
 */
public final class a {
    /**
     * 解密，针对cbc模式有向量，需要多单独处理
     *
     * @param sData 传入的加密字符串数据
     * @param key   密码，不够 16 字节时补 0
     * @return 返回解密后的数据
     */
    public static String a(String sData, String key) {
        String decryptedString = "";
        // An empty input or key returns "". Every failure below also returns "", so callers cannot
        // tell the causes apart.
        if (TextUtils.isEmpty(sData) || TextUtils.isEmpty(key)) {
            return decryptedString;
        }
        try {
            final byte[] dataBytes = d.a(sData);

            //最少的字节数也要大于向量字节数
            if (dataBytes.length < 16) {
                return decryptedString;
            }

            //iv向量，先从数据中拿出向量
            final byte[] ivBytes = new byte[16];
            System.arraycopy(dataBytes, 0, ivBytes, 0, 16);
            final IvParameterSpec iv = new IvParameterSpec(ivBytes);

            //加密后的数据
            final byte[] encryptedBytes = new byte[dataBytes.length - 16];
            System.arraycopy(dataBytes, 16, encryptedBytes, 0, encryptedBytes.length);

            //添加偏移量的加密方式
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key must be padded by b(key) exactly as on the encrypting side, or decryption
            // fails.
            cipher.init(Cipher.DECRYPT_MODE, a(key), iv);

            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            if (decryptedBytes == null) {
                return decryptedString;
            }
            // Any exception, such as a wrong key, bad padding or malformed input, is swallowed and
            // leaves "".
            decryptedString = new String(decryptedBytes, Charset.forName("utf-8"));
        } catch (Exception e) {
        }

        return decryptedString;
    }

    /**
     * 加密，key 不够 16 位时自动补 0
     *
     * @param sSrc 传入要加密的数据
     * @param key  密码，不够 16 字节时补 0
     * @return 加密后返回的数据
     */
    static String b(String sSrc, String key) {
        String encryptedString = "";
        if (TextUtils.isEmpty(sSrc) || TextUtils.isEmpty(key)) {
            return encryptedString;
        }
        try {
            //iv向量,需要单独生成, 与密文拼接在一起
            final byte[] ivBytes = new byte[16];
            // A fresh random IV on each call makes the same plaintext encrypt differently every
            // time.
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(ivBytes);
            final IvParameterSpec iv = new IvParameterSpec(ivBytes);

            //添加偏移量的加密方式
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, a(key), iv);
            byte[] encryptedBytes = cipher.doFinal(sSrc.getBytes("utf-8"));
            //先把生成的向量拼上
            byte[] ivAndEncryptedBytes = com.tencent.msdk.dns.c.f.a.a(ivBytes, encryptedBytes);

            encryptedString = d.a(ivAndEncryptedBytes);
        } catch (Exception e) {
        }
        return encryptedString;
    }

    /**
     * 补足16位密码
     */
    private static String b(String key) {
        String newKey = key;
        // Shorter keys are right-padded with '0', so "abc" becomes "abc0000000000000". Longer keys
        // are used unchanged. AES accepts only 16, 24 or 32 key bytes; other lengths fail in init
        // and the callers return "".
        if (key.length() < 16) {
            StringBuilder keyBuilder = StringHelper.toBuilder(key);
            int fill = 16 - key.length();
            for (int i = 0; i < fill; i++) {
                keyBuilder.append("0");
            }
            newKey = keyBuilder.toString();
        }
        return newKey;
    }

    /**
     * The key material is the UTF-8 bytes of the padded key.
     */
    public static SecretKeySpec a(String key) throws UnsupportedEncodingException {
        final String newKey = b(key);
        final byte[] newKeyBytes = newKey.getBytes("utf-8");

        return new SecretKeySpec(newKeyBytes, "AES");
    }
}
