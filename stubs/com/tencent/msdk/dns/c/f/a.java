// Stands in for the Tencent HTTPDNS SDK's byte-array helpers.
package com.tencent.msdk.dns.c.f;

public final class a {
    private a() {
    }

    public static byte[] a(byte[] first, byte[] second) {
        byte[] joined = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
