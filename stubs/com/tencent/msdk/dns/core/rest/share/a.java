// Stands in for the Tencent HTTPDNS SDK's base of the DNS request variants (holds the address mode: 1 IPv4, 2 IPv6, 3 both).
package com.tencent.msdk.dns.core.rest.share;

import java.net.SocketAddress;

public abstract class a {
    protected final int b_2;

    protected a(int mode) {
        b_2 = mode;
    }

    public abstract String b();

    public abstract String a(String server, String value, e params);

    public abstract String a(String reply, String key);

    public abstract SocketAddress a(String ip, int port);

    public abstract String c();
}
