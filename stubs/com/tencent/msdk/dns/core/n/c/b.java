// Stands in for the Tencent HTTPDNS SDK's HTTPS request-address builder (https).
package com.tencent.msdk.dns.core.n.c;

public final class b extends com.tencent.msdk.dns.core.rest.share.b {
    public b() {
        super("https");
    }
}
