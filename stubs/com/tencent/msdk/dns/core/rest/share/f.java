// Stands in for the Tencent HTTPDNS SDK's query builder: c IPv4, b IPv6, a both; the forms differ by AES, DES or HTTPS.
package com.tencent.msdk.dns.core.rest.share;

public final class f {
    private static final String V4 = "";
    private static final String V6 = "&type=AAAA";
    private static final String BOTH = "&type=addrs";

    private f() {
    }

    private static String q(String dn, String id, String type) {
        return "/d?dn=" + dn + "&id=" + id + "&ttl=1" + type;
    }

    // AES: the server is told the algorithm.
    public static String c(String dn, String id) {
        return q(dn, id, V4) + "&alg=aes";
    }

    public static String b(String dn, String id) {
        return q(dn, id, V6) + "&alg=aes";
    }

    public static String a(String dn, String id) {
        return q(dn, id, BOTH) + "&alg=aes";
    }

    // DES is the server's default; a configured encrypted domain names it.
    public static String c(String dn, String id, boolean listed) {
        return q(dn, id, V4) + des(listed);
    }

    public static String b(String dn, String id, boolean listed) {
        return q(dn, id, V6) + des(listed);
    }

    public static String a(String dn, String id, boolean listed) {
        return q(dn, id, BOTH) + des(listed);
    }

    private static String des(boolean listed) {
        return listed ? "&alg=des" : "";
    }

    // HTTPS: plain domain, authenticated by token.
    public static String c(String dn, String id, String token) {
        return q(dn, id, V4) + "&token=" + token;
    }

    public static String b(String dn, String id, String token) {
        return q(dn, id, V6) + "&token=" + token;
    }

    public static String a(String dn, String id, String token) {
        return q(dn, id, BOTH) + "&token=" + token;
    }
}
