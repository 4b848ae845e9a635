package dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sevengms.myframe.MyApplication;
import com.sevengms.myframe.ui.activity.MainActivity;
import com.sevengms.myframe.ui.activity.login.LoginActivity;
import com.zzjsi.hfhgfdy65464.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.PrefsStore;
import inviter.InviterManager;
import server.ApiStandIn;

// Start, tourist login and invitation codes, run from MainActivity as the app starts it.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ApiStandIn api;
    private MyApplication app;

    @BeforeClass
    public static void servers() throws Exception {
        api = ApiStandIn.start(0);
    }

    @AfterClass
    public static void stop() {
        api.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/");
        app = MyApplication.instance;
        InviterManager.callback = null;
        // PrefsStore.getInstance() outlives each test's application: clear what the tests set there.
        PrefsStore.getInstance().putString("action_switch", "");
        PrefsStore.getInstance().putString(InviterManager.cacheKey, "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-" + System.nanoTime());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Dialog start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean loggedIn() {
        return PrefsStore.getPrefs("BASE_URL_KEY").getBoolean("isLogin", false);
    }

    @Test
    public void loginDialogAtStartAndOnRequest() throws Exception {
        Dialog dialog = start();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnTouristLayout).getVisibility());
        // The login button opens the login page and closes the dialog; the app's message brings it back.
        dialog.findViewById(R.id.btnLogin).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("enable_back", false));
        app.getObservable().notifyObservers("show_login_dialog");
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noLoginDialogWhenLoggedIn() throws Exception {
        PrefsStore.getPrefs("BASE_URL_KEY").putBoolean("isLogin", true);
        assertNull(start());
        app.getObservable().notifyObservers("show_login_dialog");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void touristLoginWithClipboardCode() throws Exception {
        Dialog dialog = start();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "code4321"));
        View tourist = dialog.findViewById(R.id.btnTourist);
        tourist.performClick();
        LoginCallback sent = (LoginCallback) InviterManager.callback;
        tourist.performClick();
        assertSame("a second tap within 2 s does nothing", sent, InviterManager.callback);
        JsonObject body = new Gson().toJsonTree(sent.request).getAsJsonObject();
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID),
                body.get("deviceId").getAsString());
        assertEquals(Build.BRAND + "-" + Build.MODEL, body.get("deviceName").getAsString());
        assertEquals("default", body.get("channel").getAsString());
        assertEquals("4321", body.get("inviterCode").getAsString());
        assertNull(body.get("code"));

        await(LoginTest::loggedIn);
        assertTrue(loggedIn());
        assertEquals(64, PrefsStore.getInstance().getString("token").length());
        String row = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("0", "");
        assertTrue(row, row.contains("\"nick_name\":\"guest"));
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sent.widget.canLogin);
    }

    @Test
    public void captchaPassLogsInWithItsToken() throws Exception {
        PrefsStore.getInstance().putString("action_switch", "1");
        start().findViewById(R.id.btnTourist).performClick();
        JsonObject body = new Gson().toJsonTree(((LoginCallback) InviterManager.callback).request).getAsJsonObject();
        assertEquals(36, body.get("code").getAsString().length());
        await(LoginTest::loggedIn);
        assertTrue(loggedIn());
    }

    @Test
    public void emulatorOnlyToasts() throws Exception {
        ShadowBuild.setFingerprint("generic/sdk_phone/emulator");
        start().findViewById(R.id.btnTourist).performClick();
        assertEquals("模拟器不支持游客登录,请使用手机账号", ShadowToast.getTextOfLatestToast());
        assertNull(InviterManager.callback);
    }

    @Test
    public void refusedAndFailedLogins() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Dialog dialog = start();
        dialog.findViewById(R.id.btnTourist).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("deviceId required", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());

        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/missing/");
        Dialog second = start();
        second.findViewById(R.id.btnTourist).performClick();
        await(() -> !second.isShowing());
        assertFalse(second.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404"));
        assertFalse(loggedIn());
    }

    @Test
    public void invitationCodeRules() {
        CallbackLog log = new CallbackLog();
        InviterManager.startInviterLogic("0", log);
        InviterManager.startInviterLogic("", log);
        InviterManager.startInviterLogic(" 55 ", log);
        assertEquals("disabled disabled ready:55 ", log.text.toString());
        PrefsStore.getInstance().putString(InviterManager.cacheKey, "777");
        InviterManager.startInviterLogic("55", log);
        assertTrue(log.text.toString().endsWith("ready:777 "));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "abcodec"));
        InviterManager.readInviteFromClipboard(app, new request.InviterRequest(), false);
        assertEquals("abc", InviterManager.getInvitationCode());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        InviterManager.readInviteFromClipboard(app, new request.InviterRequest(), false);
        assertEquals("1006", InviterManager.getInvitationCode());

        String[][] cases = {{"0", "1000"}, {"", "1004"}, {" 12 ", "12"}, {" 888 ", " 888 "},
                {"123456789012345678901234567890123", "123456789012345678901234567890"}};
        for (String[] c : cases) {
            InviterManager.setInvitationCode(c[0]);
            assertEquals(c[1], InviterManager.getInvitationCode());
        }
    }

    private static final class CallbackLog implements com.sevengms.myframe.InviterCallback {
        final StringBuilder text = new StringBuilder();

        @Override
        public void onInvitationCodeReady() {
            text.append("ready:").append(InviterManager.getInvitationCode()).append(' ');
        }

        @Override
        public void onInviterDisabled() {
            text.append("disabled ");
        }
    }
}
