/*
 * Robolectric tests of the install attribution SDK against a local AttributionServer that records
 * every JSON body it receives. Each test starts a new server and points the SDK at it. It then
 * calls start, which sets the SDK's context and app key and only then gets AppDataStore and starts
 * its service and install flow. Results reach the Listener, whose got list keeps errors and
 * Requests in arrival order. await drives the main looper and system clock until something
 * arrives, awaitBody polls the server's list, and click registers a click on the server and
 * returns its token.
 */
package install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import app.animation.AnimationHandler;
import app.channel.Request;
import app.config.InstallRequest;
import app.install.AppDataStore;
import app.install.DeviceInfo;
import app.install.ErrorCode;
import app.install.SdkConfig;
import app.install.ThreadPools;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import server.AttributionServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // drives the SDK itself, without MyApplication's start
public class InstallSdkTest {

    // The app's listener: records what reaches it (with the error handed to it).
    static class Listener extends AnimationHandler {
        /**
         * Holds errors and Requests in arrival order, so got.get(0) is whatever arrived first.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Only non-null errors are recorded. The super call keeps the base class's handling, after
         * which onResult can still add a Request, as initFailure's second entry shows.
         */
        public void handleNull(Request r, ErrorCode e) { if (e != null) got.add(e); super.handleNull(r, e); }
        public void handleResult(Request r, ErrorCode e) { if (e != null) got.add(e); super.handleResult(r, e); }
        public void onResult(Request r) { got.add(r); }
        public void onValidResult(Request r) { got.add(r); }
    }

    private AttributionServer server;
    private Application app;
    private AppDataStore sdk;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port. A new server per test keeps each test's
        // received bodies apart.
        server = new AttributionServer(0);
        // The SDK reads its server address from this property.
        System.setProperty("install.api.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The Application's start lines.
    private void start(String appKey) {
        // The context and app key go in before AppDataStore.getInstance is called.
        SdkConfig.getInstance().setContext(app);
        SdkConfig.getInstance().setAppKey(appKey);
        sdk = AppDataStore.getInstance();
        sdk.startService();
        sdk.startInstall(new InstallRequest(false, true, false), new WeakReference<>(app));
    }

    /**
     * Runs up to 300 rounds. Each round drains the main looper, moves the system clock 50 ms and
     * sleeps 20 ms of real time for background threads: about 15 s of SDK time in about 6 s.
     * Returns the first recorded item, cast to the type the caller expects.
     */
    private static <T> T await(Listener l) throws InterruptedException {
        for (int i = 0; i < 300 && l.got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(50)); // the SDK's delays run on this clock
            Thread.sleep(20);
        }
        assertTrue(!l.got.isEmpty());
        return (T) l.got.get(0);
    }

    private JSONObject awaitBody(String type) throws Exception {
        return awaitBody(type, b -> type.equals(b.optString("type")));
    }

    private JSONObject awaitBody(String what, Predicate<JSONObject> match) throws Exception {
        // Polls up to 300 times, 20 ms apart, about six seconds in all. It then fails, naming what
        // was expected.
        for (int i = 0; i < 300; i++) {
            // The server thread adds to the list, so it is scanned under the list's lock.
            synchronized (server.received) {
                for (JSONObject b : server.received) if (match.test(b)) return b;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + what + " request");
    }

    private String click(String channelCode, String bind) throws Exception {
        // Posts a click with the given channel and bind to the server, then returns the "data"
        // token from its reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/click").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("channelCode", channelCode).put("bind", bind).toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("data");
    }

    @Test
    public void initFailureAnswersLaterRequestsWithInitErrorAndTheStoredMessage() throws Exception {
        // An empty app key makes init fail.
        start("");
        Listener l = new Listener();
        sdk.fetchInstallData(l);
        ErrorCode error = await(l);
        // The error carries INIT_ERROR's code and the server's message "empty appKey", which is
        // kept from init and handed to this later request.
        assertEquals(ErrorCode.INIT_ERROR.code, error.code);
        assertEquals("empty appKey", error.message);
        assertNull(((Request) l.got.get(1)).channelCode); // onResult still fires, with an empty Request
        // init sent and retried once
        assertEquals(2, server.received.stream().filter(b -> "init".equals(b.optString("type"))).count());
    }

    @Test
    public void startSendsTheDeviceFactsWithTheirFallbacks() throws Exception {
        start("key1");
        // The init body carries the package, the OS release, the model and the app key.
        JSONObject init = awaitBody("init");
        assertEquals(app.getPackageName(), init.getString("pkg"));
        assertEquals(Build.VERSION.RELEASE, init.getString("os"));
        assertEquals(Build.MODEL, init.getString("model"));
        assertEquals("key1", init.getString("appKey"));
        // Reads the same facts back from DeviceInfo on this device.
        DeviceInfo info = DeviceInfo.getInstance(app, null);
        // no serial on this device: sent as "", stored as unknown
        assertEquals("", init.getString("serial"));
        assertEquals("", info.getSerial());
        assertEquals("", init.getString("aid"));
        // signature: SHA-1 of the first certificate, upper-case pairs joined by colons
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // Expected digest of the three-byte certificate set just above, formatted as the comment
        // describes.
        assertEquals("70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF", info.getSignatureSha1());
        // the ID report follows the init
        awaitBody("ids");
    }

    @Test
    public void installDataIsEmptyWithoutAMatchAndCarriesTheMatchedClick() throws Exception {
        start("key1");
        Listener none = new Listener();
        // Before any click the server has no match, so the Request comes back with both channel
        // and bind null.
        sdk.fetchInstallData(none);
        Request empty = await(none);
        assertNull(empty.channelCode);
        assertNull(empty.bind);

        // After a click, the next fetch matches it and carries that click's channel and bind.
        click("ch7", "inv42");
        Listener l = new Listener();
        sdk.fetchInstallData(l);
        Request r = await(l);
        assertEquals("ch7", r.channelCode);
        assertEquals("inv42", r.bind);
    }

    @Test
    public void wakeUpLinksDecodeOnDeviceOrAskTheServer() throws Exception {
        start("key1");
        // The c link carries channel and bind as URL-safe Base64 JSON without padding, which the
        // SDK decodes on the device.
        String data = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"c\":\"chC\",\"d\":\"b?>\"}".getBytes(StandardCharsets.UTF_8));
        Uri cLink = Uri.parse("https://link.test/applinks/c/" + data);
        Listener c = new Listener();
        sdk.handleWakeUp(new Intent(Intent.ACTION_VIEW, cLink), c);
        Request rc = await(c);
        assertEquals("chC", rc.channelCode);
        assertEquals("b?>", rc.bind);
        // The decoded link is also reported to the server in a wakeupReport body whose waU field
        // is the whole link.
        assertEquals(cLink.toString(), awaitBody("wakeupReport").getString("waU"));

        // An h link carries the click token, which the SDK sends to the server to look up the
        // channel and bind.
        String token = click("chH", "bH");
        Listener h = new Listener();
        sdk.handleWakeUp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.test/applinks/h/" + token)), h);
        Request rh = await(h);
        assertEquals("chH", rh.channelCode);
        assertEquals("bH", rh.bind);

        // A link with no data segment and one with an unknown type both give INVALID_DATA.
        for (String bad : new String[] {"https://link.test/applinks/c", "https://link.test/applinks/z/abc"}) {
            Listener b = new Listener();
            sdk.handleWakeUp(new Intent(Intent.ACTION_VIEW, Uri.parse(bad)), b);
            ErrorCode e = await(b);
            assertEquals(ErrorCode.INVALID_DATA.code, e.code);
            assertEquals(1, b.got.size()); // onValidResult not called
        }

        // No link: the clipboard pair comes from the busy request pool too late, so the lookup goes without it.
        ThreadPoolExecutor events = ThreadPools.getEventExecutor(), requests = ThreadPools.getRequestExecutor();
        // One latch per pool holds that pool's blocking tasks until released.
        CountDownLatch eventsFree = new CountDownLatch(1), requestsFree = new CountDownLatch(1);
        try {
            // Ten tasks that block on the latch fill the event pool, so the wake-up work has to
            // wait in its queue.
            for (int i = 0; i < 10; i++) events.execute(() -> awaitQuietly(eventsFree));
            sdk.handleWakeUp(new Intent(Intent.ACTION_MAIN), new Listener());
            while (events.getQueue().stream().noneMatch(r -> r instanceof FutureTask)) Thread.sleep(5); // the task waits
            // With the wake-up already queued, the request pool is blocked as well.
            for (int i = 0; i < 10; i++) requests.execute(() -> awaitQuietly(requestsFree));
            // Releasing the event pool lets the wake-up run while the request pool is still
            // blocked.
            eventsFree.countDown();
            // The lookup body is the one with neither a type nor a waU field, and it must not have
            // a "pb" field.
            assertFalse(awaitBody("link lookup", b -> !b.has("type") && !b.has("waU")).has("pb"));
        } finally {
            // Both latches are released even when the test fails, so no pool thread stays blocked
            // for later tests.
            eventsFree.countDown();
            requestsFree.countDown();
        }
    }

    /**
     * Waits for the latch; an interrupt simply ends the wait.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException ignored) {
        }
    }

    @Test
    public void registerAndForegroundTimeReachTheServer() throws Exception {
        start("key1");
        sdk.reportRegisterEvent();
        // The register report carries a positive time.
        assertTrue(awaitBody("register").getLong("time") > 0);

        // A plain activity is started, then paused after three seconds of system clock, which
        // makes the SDK send a session report.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.pause();
        long duration = awaitBody("session").getLong("duration");
        // The duration is in milliseconds and must be at least the 3000 advanced and below 3500.
        assertTrue(duration >= 3000 && duration < 3500);
    }

    @Test
    public void deviceIdTasksYieldNothingWhereTheServiceIsAbsent() throws Exception {
        SdkConfig.getInstance().setContext(app);
        // An AppDataStore built directly with this request yields tasks, which are called here on
        // the test thread. On this device each one returns null.
        for (Object task : new AppDataStore(app, new InstallRequest(false, false, true)).getTasks()) {
            assertNull(((Callable) task).call());
        }
        // Draining the main looper runs anything the tasks posted, so a posted bind would run
        // here.
        shadowOf(Looper.getMainLooper()).idle(); // no bind was posted
    }
}
