package com.tencent.msdk.dns.core.n.b;

import com.tencent.msdk.dns.core.rest.share.e;
import com.tencent.msdk.dns.core.rest.share.f;

import java.net.SocketAddress;
import java.util.Arrays;

/**
 * Same shape as the AES variant, but it uses the n.b.a helpers and passes f an extra flag.
 */
public final class b extends com.tencent.msdk.dns.core.rest.share.a {
    private com.tencent.msdk.dns.core.rest.share.b d = null;

    public b(int mode) {
        super(mode);
        d = new com.tencent.msdk.dns.core.n.b.c();
    }

    @Override
    public String b() {
        return "DesHttp";
    }

    @Override
    public String a(String baseUrl, String dataToEncrypt, e params) {
        String urlWithParams;
        // 判断是否为配置的加密域名
        boolean encryptDomain = Arrays.asList(com.tencent.msdk.dns.b.a).contains(dataToEncrypt);
        // The value is encrypted whether or not it is listed. The flag only changes what f builds.
        String encryptedDomain = b(dataToEncrypt, params.c);
        // b_2 must be 1, 2 or 3, otherwise building the URL throws.
        switch (b_2) {
            case 1:
                urlWithParams = f.c(encryptedDomain, params.b, encryptDomain);
                break;
            case 2:
                urlWithParams = f.b(encryptedDomain, params.b, encryptDomain);
                break;
            case 3:
                urlWithParams = f.a(encryptedDomain, params.b, encryptDomain);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + b_2);
        }

        // 以上在url的拼接之类是固定的. 下面就是域名的拼接
        return d.a(baseUrl, urlWithParams);
    }

    public String b(String data, String key) {
        return com.tencent.msdk.dns.core.n.b.a.b(data, key);
    }

    @Override
    public String a(String encryptedData, String key) {
        return com.tencent.msdk.dns.core.n.b.a.a(encryptedData, key);
    }

    @Override
    public SocketAddress a(String ip, int port) {
        return d.a(ip, port);
    }

    @Override
    public String c() {
        return "DesHttp(" + b_2 + ")";
    }
}
