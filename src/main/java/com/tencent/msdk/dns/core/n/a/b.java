package com.tencent.msdk.dns.core.n.a;

import com.tencent.msdk.dns.core.rest.share.e;
import com.tencent.msdk.dns.core.rest.share.f;

import java.net.SocketAddress;

/**
 * AES variant. The query value is encrypted with params.c before it goes into the URL, and
 * responses are decrypted with the same helper class.
 */
public final class b extends com.tencent.msdk.dns.core.rest.share.a {
    private com.tencent.msdk.dns.core.rest.share.b d = null;

    /**
     * 构造函数
     */
    public b(int workingMode) {
        super(workingMode);
        d = new com.tencent.msdk.dns.core.n.a.c();
    }

    @Override
    public String b() {
        return "AesHttp";
    }

    @Override
    public String a(String baseUrl, String dataToEncrypt, e params) {
        //aes的
        String encryptedDomain = b(dataToEncrypt, params.c);
        String urlWithParams;
        // b_2 must be 1, 2 or 3. Any other value throws only when a URL is built, not at
        // construction.
        switch (b_2) {
            case 1:
                urlWithParams = f.c(encryptedDomain, params.b);
                break;
            case 2:
                urlWithParams = f.b(encryptedDomain, params.b);
                break;
            case 3:
                urlWithParams = f.a(encryptedDomain, params.b);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + b_2);
        }

        // 以上在url的拼接之类是固定的. 下面就是域名的拼接
        return d.a(baseUrl, urlWithParams);
    }

    public String b(String data, String key) {
        return com.tencent.msdk.dns.core.n.a.a.b(data, key);
    }

    @Override
    public String a(String encryptedData, String key) {
        return com.tencent.msdk.dns.core.n.a.a.a(encryptedData, key);
    }

    @Override
    public SocketAddress a(String ip, int port) {
        return d.a(ip, port);
    }

    @Override
    public String c() {
        return "AesHttpDns(" + b_2 + ")";
    }
}
