// Stands in for the Tencent HTTPDNS SDK's AES request-address builder (http).
package com.tencent.msdk.dns.core.n.a;

public final class c extends com.tencent.msdk.dns.core.rest.share.b {
    public c() {
        super("http");
    }
}
