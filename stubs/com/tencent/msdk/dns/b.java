// Stands in for the Tencent HTTPDNS SDK's settings: a lists the configured encrypted domains.
package com.tencent.msdk.dns;

public class b {
    public static String[] a = new String[0];
}
