// Stands in for the Tencent HTTPDNS SDK's request-address builder (scheme, server, path and query).
package com.tencent.msdk.dns.core.rest.share;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public abstract class b {
    private final String scheme;

    protected b(String scheme) {
        this.scheme = scheme;
    }

    public String a(String server, String pathAndQuery) {
        return scheme + "://" + server + pathAndQuery;
    }

    public SocketAddress a(String ip, int port) {
        return new InetSocketAddress(ip, port);
    }
}
