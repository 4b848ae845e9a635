package com.tencent.msdk.dns.core.n.c;

import com.tencent.msdk.dns.core.rest.share.e;
import com.tencent.msdk.dns.core.rest.share.f;

import java.net.SocketAddress;

/**
 * HTTPS variant in which nothing is encrypted.
 */
public final class a extends com.tencent.msdk.dns.core.rest.share.a {
    private com.tencent.msdk.dns.core.rest.share.b d = null;

    public a(int mode) {
        super(mode);
        d = new com.tencent.msdk.dns.core.n.c.b();
    }

    @Override
    public String b() {
        return "Https";
    }

    @Override
    public String a(String baseUrl, String hostAppend, e params) {
        String urlWithParams;
        switch (b_2) {
            case 1:
                urlWithParams = f.c(hostAppend, params.b, params.d);
                break;
            case 2:
                urlWithParams = f.b(hostAppend, params.b, params.d);
                break;
            case 3:
                urlWithParams = f.a(hostAppend, params.b, params.d);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + b_2);
        }

        // 以上在url的拼接之类是固定的. 下面就是域名的拼接
        return d.a(baseUrl, urlWithParams);
    }

    @Override
    public String a(String encryptedData, String key) {
        return encryptedData;
    }

    @Override
    public SocketAddress a(String ip, int port) {
        return d.a(ip, port);
    }

    @Override
    public String c() {
        return "HttpsDns(" + b_2 + ")";
    }
}
