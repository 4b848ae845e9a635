/*
 * Robolectric tests for the start-up login prompt, tourist login and invitation codes. They run
 * against two local HTTP servers started once for the whole class: ApiStandIn answers the app's
 * API calls and AttributionServer collects the install SDK's reports. setUp points the app at the
 * API, resets the static state the tests change and gives each test a new device id. A test starts
 * MainActivity through start, taps views in the dialog it shows, then polls with await, which also
 * drains the main looper so callbacks posted from network threads get delivered. The login request
 * that was sent is read back from the LoginCallback left in InviterManager.callback.
 */
package dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import bus.AppEventBus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sevengms.myframe.InviterCallback;
import com.sevengms.myframe.MyApplication;
import com.sevengms.myframe.ui.activity.MainActivity;
import com.sevengms.myframe.ui.activity.login.LoginActivity;
import com.zzjsi.hfhgfdy65464.R;
import common.PrefsStore;
import event.LoginEvent;
import io.reactivex.subjects.Subject;
import inviter.InviterManager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiStandIn;
import server.AttributionServer;

// Start, tourist login and invitation codes, run from MainActivity as the app starts it.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ApiStandIn api;
    private static AttributionServer attribution;
    private MyApplication app;
    private String deviceId;

    @BeforeClass
    public static void servers() throws Exception {
        // Port 0 lets the server pick a free port; the actual port is read back in setUp.
        api = ApiStandIn.start(0);
        attribution = new AttributionServer(0);
        // The install SDK reads its server address from this property, so its reports go to the
        // local attribution server.
        System.setProperty("install.api.url", attribution.baseUrl());
        MyApplication.appKey = "login-test";
    }

    @AfterClass
    public static void stop() {
        api.stop();
        attribution.stop();
    }

    @Before
    public void setUp() {
        // Set again before every test because refusedAndFailedLogins points it at a missing path.
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/");
        app = MyApplication.instance;
        // Cleared so a test can tell whether a tap started a login; emulatorOnlyToasts expects it
        // to stay null.
        InviterManager.callback = null;
        // Empties the report list so registered only sees reports from this test.
        attribution.received.clear();
        // The wake-up test changes the static channel, so it is reset to "default" for the other
        // tests.
        MyApplication.channel = "default";
        // PrefsStore.getInstance() outlives each test's application: clear what the tests set there.
        PrefsStore.getInstance().putString("action_switch", "");
        PrefsStore.getInstance().putString(InviterManager.cacheKey, "");
        // A device id unique to each test, written as ANDROID_ID. The tourist test expects to find
        // it in the request body.
        deviceId = "dev-" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    /**
     * Polls every 10 ms for up to ms/10 rounds, so 500 gives 50 rounds. Each round idles the main
     * looper so results posted by background threads are delivered. The condition is checked once
     * more at the end, so one met during the last round still counts.
     */
    private static boolean await(int ms, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < ms / 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private Dialog start(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Waits up to 500 ms for the prompt. If none appears the latest dialog is null, which
        // noLoginDialogWhenLoggedIn relies on.
        await(500, () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private Dialog start() throws InterruptedException {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static boolean loggedIn() {
        // The login flag lives in the "BASE_URL_KEY" preferences, the same store
        // noLoginDialogWhenLoggedIn sets directly.
        return PrefsStore.getPrefs("BASE_URL_KEY").getBoolean("isLogin", false);
    }

    // A new account was reported to the install SDK's server.
    private static boolean registered() throws InterruptedException {
        return await(5000, () -> {
            // The server's thread adds to this list, so it is read under the list's lock.
            synchronized (attribution.received) {
                return attribution.received.stream().anyMatch(b -> "register".equals(b.optString("type")));
            }
        });
    }

    private static JsonObject sentRequest() {
        // Gson turns the callback's request object into JSON so its fields can be checked by their
        // serialized names. Null fields are left out, so a missing inviterCode comes back null.
        return new Gson().toJsonTree(((LoginCallback) InviterManager.callback).request).getAsJsonObject();
    }

    @Test
    public void loginDialogAtStartOnRequestAndLoginPage() throws Exception {
        Dialog dialog = start();
        assertTrue(dialog.isShowing());
        // Before login, the prompt shows the tourist button area.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnTouristLayout).getVisibility());
        // The login button closes the prompt and opens LoginActivity with enable_back set to true.
        dialog.findViewById(R.id.btnLogin).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("enable_back", false));
        // A "show_login_dialog" notification builds a new prompt rather than reopening the closed
        // one.
        app.getObservable().notifyObservers("show_login_dialog");
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noLoginDialogWhenLoggedIn() throws Exception {
        PrefsStore.getPrefs("BASE_URL_KEY").putBoolean("isLogin", true);
        // With the flag set, MainActivity shows no prompt at start, and the later request shows
        // none either.
        assertNull(start());
        app.getObservable().notifyObservers("show_login_dialog");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void touristLoginWithClipboardCode() throws Exception {
        Dialog dialog = start();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "code4321"));
        // The clipboard holds "code4321"; the request checked below carries only "4321" as the
        // inviter code.
        View tourist = dialog.findViewById(R.id.btnTourist);
        tourist.performClick();
        // An accepted tap leaves its LoginCallback in InviterManager.callback. Keeping a reference
        // lets the test prove the second tap did not replace it.
        LoginCallback sent = (LoginCallback) InviterManager.callback;
        tourist.performClick(); // within 2 s: does nothing
        assertSame(sent, InviterManager.callback);
        JsonObject body = sentRequest();
        assertEquals(deviceId, body.get("deviceId").getAsString());
        // The device name is the brand and the model joined by a hyphen.
        assertEquals(Build.BRAND + "-" + Build.MODEL, body.get("deviceName").getAsString());
        assertEquals("default", body.get("channel").getAsString());
        assertEquals("4321", body.get("inviterCode").getAsString());

        assertTrue(await(5000, LoginTest::loggedIn));
        // After the server answers, a 64-character token is stored. The user record under key "0"
        // then holds a nick name beginning with "guest".
        assertEquals(64, PrefsStore.getInstance().getString("token").length());
        assertTrue(app.getSharedPreferences("user", 0).getString("0", "").contains("\"nick_name\":\"guest"));
        assertFalse(dialog.isShowing());
        assertTrue(registered());
        // Advancing the main looper by two seconds ends the tap guard, so the widget allows login
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sent.widget.canLogin);
    }

    @Test
    public void wakeUpLinkGivesChannelAndInstallCodeAndCaptchaTokenIsTheCode() throws Exception {
        PrefsStore.getInstance().putString("action_switch", "1");
        // The link carries URL-safe Base64 JSON with channel "77cp" and bind "0". That bind leads
        // to no inviter code in the request, as the message below states.
        String data = Base64.getUrlEncoder().encodeToString("{\"channelCode\":\"77cp\",\"bind\":\"0\"}".getBytes());
        Dialog dialog = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.test/applinks/c/" + data)));
        // The channel is set asynchronously by the link handling, so the test waits for it before
        // tapping.
        assertTrue(await(5000, () -> "77cp".equals(MyApplication.channel)));
        dialog.findViewById(R.id.btnTourist).performClick();
        JsonObject body = sentRequest();
        assertEquals("77cp", body.get("channel").getAsString());
        assertNull("install code 0: invitations off", body.get("inviterCode"));
        // The request's code field is expected to be exactly 36 characters long.
        assertEquals(36, body.get("code").getAsString().length());
        assertTrue(await(5000, LoginTest::loggedIn));
        // A tourist login started from a wake-up link also stores "1" under FIRST_TOURIST_CP.
        assertEquals("1", PrefsStore.getInstance().getString("FIRST_TOURIST_CP"));
        assertTrue(registered());
    }

    @Test
    public void emulatorOnlyToasts() throws Exception {
        // With an emulator fingerprint, the tourist button only shows a toast.
        ShadowBuild.setFingerprint("generic/sdk_phone/emulator");
        start().findViewById(R.id.btnTourist).performClick();
        assertEquals("模拟器不支持游客登录,请使用手机账号", ShadowToast.getTextOfLatestToast());
        // No login was started, so the callback cleared in setUp stays null.
        assertNull(InviterManager.callback);
    }

    @Test
    public void refusedAndFailedLogins() throws Exception {
        // Records each LoginEvent's success flag in order, so the failed logins can be counted.
        List<Boolean> events = new ArrayList<>();
        // Reaches the bus's private subject field through reflection and subscribes to it, so
        // every LoginEvent it emits is seen.
        Field bus = AppEventBus.class.getDeclaredField("subject");
        bus.setAccessible(true);
        ((Subject<Object>) bus.get(AppEventBus.getInstance())).subscribe(e -> events.add(((LoginEvent) e).success));
        // With no ANDROID_ID, the API refuses the login with "deviceId required", which the app
        // shows as a toast.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        start().findViewById(R.id.btnTourist).performClick();
        assertTrue(await(5000, () -> "deviceId required".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loggedIn());
        // One failed event is recorded and the login flag stays false.
        assertEquals(List.of(false), events);
        // the prompt comes back on request
        int shown = ShadowDialog.getShownDialogs().size();
        app.getObservable().notifyObservers("show_login_dialog");
        // One more shown dialog means the prompt was built again.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // Pointing the base URL at a path the API does not serve makes the login request fail with
        // a 404.
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/missing/");
        Dialog dialog = start();
        dialog.findViewById(R.id.btnTourist).performClick();
        // The prompt closes even though the request fails, and the failure toast includes the
        // status code.
        assertTrue(await(5000, () -> !dialog.isShowing()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404"));
        assertFalse(loggedIn());
        // The failed request also emits a failed LoginEvent, making two in all.
        assertEquals(List.of(false, false), events);
        shown = ShadowDialog.getShownDialogs().size();
        app.getObservable().notifyObservers("show_login_dialog");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void invitationCodeRules() {
        StringBuilder log = new StringBuilder();
        InviterCallback callback = new InviterCallback() {
            public void onInvitationCodeReady() { log.append(InviterManager.getInvitationCode()).append(' '); }
            public void onInviterDisabled() { log.append("off "); }
        };
        // Install codes "0" and "" turn invitations off, while " 55 " is trimmed and reported as
        // "55".
        for (String installCode : new String[] {"0", "", " 55 "}) {
            InviterManager.startInviterLogic(installCode, callback);
        }
        // A cached code wins over the install code: with "777" cached, install code "55" still
        // yields 777.
        PrefsStore.getInstance().putString(InviterManager.cacheKey, "777");
        InviterManager.startInviterLogic("55", callback);
        assertEquals("off off 55 777 ", log.toString());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "hello"));
        // Clipboard text that holds no code sets the invitation code to "1006".
        InviterManager.readInviteFromClipboard(app, new request.InviterRequest(), false);
        assertEquals("1006", InviterManager.getInvitationCode());

        // Pairs of input and stored code. "0" becomes "1000", "" becomes "1004", " 12 " is trimmed
        // to "12" and " 888 " is kept as given. A 33-character code is cut to its first 30
        // characters.
        String[][] cases = {{"0", "1000"}, {"", "1004"}, {" 12 ", "12"}, {" 888 ", " 888 "},
                {"123456789012345678901234567890123", "123456789012345678901234567890"}};
        for (String[] c : cases) {
            InviterManager.setInvitationCode(c[0]);
            assertEquals(c[1], InviterManager.getInvitationCode());
        }
    }
}
