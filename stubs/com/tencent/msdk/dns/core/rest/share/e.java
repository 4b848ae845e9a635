// Stands in for the Tencent HTTPDNS SDK's request settings: b the dnsId, c the AES/DES key, d the HTTPS token.
package com.tencent.msdk.dns.core.rest.share;

public class e {
    public String b;
    public String c;
    public String d;
}
