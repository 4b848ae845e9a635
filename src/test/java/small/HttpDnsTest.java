/*
 * Checks the three dns core variants, each built with an int mode, through their string results
 * only: the URL expected for localhost in each mode, a value sent through both two-string calls
 * with one key coming back unchanged, and an IllegalStateException expected only once a URL is
 * asked for with an out-of-range mode.
 */
package small;

import static org.junit.Assert.*;

import com.tencent.msdk.dns.core.rest.share.e;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {
    private static final String HOST = "localhost";

    /**
     * The values 1234 and tok reappear in the expected URLs as id=1234 and token=tok; only the key
     * differs between calls.
     */
    private static e params(String key) {
        e p = new e();
        p.b = "1234";
        p.c = key;
        p.d = "tok";
        return p;
    }

    @Test
    public void aesEncryptsNameIntoUrlForEachModeAndDecryptsReply() {
        String key = "0123456789abcdef";
        // Indexed by mode - 1: mode 1 adds no type parameter, 2 adds &type=AAAA and 3 adds
        // &type=addrs.
        String[] types = {"", "&type=AAAA", "&type=addrs"};
        for (int mode = 1; mode <= 3; mode++) {
            com.tencent.msdk.dns.core.n.a.b aes = new com.tencent.msdk.dns.core.n.a.b(mode);
            String url = aes.a(HOST, "www.qq.com", params(key));
            assertTrue(url, url.matches("http://localhost/d\\?dn=[0-9a-f]{64}&id=1234&ttl=1"
                    + types[mode - 1] + "&alg=aes"));
            // The dn value, expected as 64 lowercase hex characters, is cut out between dn= and
            // &id and must give back the plain name.
            String dn = url.substring(url.indexOf("dn=") + 3, url.indexOf("&id"));
            assertEquals("www.qq.com", aes.a(dn, key));
        }
        com.tencent.msdk.dns.core.n.a.b aes = new com.tencent.msdk.dns.core.n.a.b(1);
        assertEquals("1.2.3.4;5.6.7.8,60", aes.a(aes.b("1.2.3.4;5.6.7.8,60", "short"), "short"));
        // A key other than the one used, or a string that is not hex, is expected to give an empty
        // string, not an exception.
        assertEquals("", aes.a(aes.b("1.2.3.4", key), "another-key-1234"));
        assertEquals("", aes.a("zz", key));
        assertEquals("AesHttpDns(1)", aes.c());
        assertEquals(new InetSocketAddress("127.0.0.1", 80), aes.a("127.0.0.1", 80));
    }

    @Test
    public void desMatchesPublishedVectorAndFlagsListedDomains() {
        com.tencent.msdk.dns.core.n.b.b des = new com.tencent.msdk.dns.core.n.b.b(1);
        assertEquals("87ae992c1321f299da3c0210a9900ae7", des.b("www.dnspod.cn", "dnspodpass"));
        assertEquals("http://localhost/d?dn=87ae992c1321f299da3c0210a9900ae7&id=1234&ttl=1",
                des.a(HOST, "www.dnspod.cn", params("dnspodpass")));
        assertEquals("1.2.3.4,60", des.a(des.b("1.2.3.4,60", "k"), "k"));
        assertEquals("", des.a("0g", "k"));
        // The static array is replaced only inside try and reset to empty in finally, so a failing
        // assertion cannot leave it set.
        com.tencent.msdk.dns.b.a = new String[] {"www.dnspod.cn"};
        try {
            assertTrue(new com.tencent.msdk.dns.core.n.b.b(3).a(HOST, "www.dnspod.cn", params("dnspodpass"))
                    .endsWith("&type=addrs&alg=des"));
        } finally {
            com.tencent.msdk.dns.b.a = new String[0];
        }
    }

    @Test
    public void httpsSendsPlainNameWithTokenAndPassesReplyThrough() {
        com.tencent.msdk.dns.core.n.c.a https = new com.tencent.msdk.dns.core.n.c.a(2);
        assertEquals("https://localhost/d?dn=www.qq.com&id=1234&ttl=1&type=AAAA&token=tok",
                https.a(HOST, "www.qq.com", params(null)));
        assertEquals("::1,60", https.a("::1,60", "ignored"));
    }

    @Test
    public void unknownModeThrowsOnlyWhenUrlIsBuilt() {
        // The constructors accept modes 0, 4 and -1; only the URL call is expected to throw.
        com.tencent.msdk.dns.core.rest.share.a[] variants = {new com.tencent.msdk.dns.core.n.a.b(0),
                new com.tencent.msdk.dns.core.n.b.b(4), new com.tencent.msdk.dns.core.n.c.a(-1)};
        for (com.tencent.msdk.dns.core.rest.share.a v : variants) {
            assertThrows(IllegalStateException.class, () -> v.a(HOST, "www.qq.com", params("0123456789abcdef")));
        }
    }
}
