/*
 * Wraps an untyped storage object and state object whose real types depend on which constructor
 * was used, so each method casts them and works only on an instance built for that role. Given a
 * Future of SharedPreferences, it reads and writes keys prefixed with FM_, turning interrupts and
 * failed loads into defaults. Given an AppContainer, it starts InstallDataTask, UriTask,
 * AppLinkTask and the install flow. Given a Context plus an InstallRequest, it builds the task
 * list, and given only a Context, it answers getOpenId and caches the app's signing hash in state.
 */
package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import app.animation.AnimationHandler;
import app.channel.Request;
import app.config.InstallRequest;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists SDK state in SharedPreferences and starts the install and wake-up tasks.
 */
public final class AppDataStore implements OpenIdProvider {
    /**
     * Holds the InstallRequest, the cached signature hash, or an EventTracker, depending on the
     * constructor and on whether startService has run.
     */
    private Object state;
    /**
     * Holds an AppContainer, a Context or a Future of SharedPreferences, and each method casts it
     * to the type it needs, so a call on an instance built for another role fails with
     * ClassCastException.
     */
    private Object storage;

    public AppDataStore() {
        storage = new AppContainer();
    }

    public AppDataStore(Context context) {
        storage = context;
    }

    public AppDataStore(FutureTask future) {
        state = "";
        storage = future;
    }

    public AppDataStore(Context context, InstallRequest req) {
        this.storage = context;
        this.state = req;
    }

    /**
     * Blocks on the Future until the preferences are loaded, and an interrupt or a failed load
     * returns defValue instead of throwing.
     */
    private String getString(String key, String defValue) {
        try {
            return ((Future<SharedPreferences>)storage).get().getString(key, defValue);
        } catch(InterruptedException | ExecutionException e) {
            return defValue;
        }
    }

    /**
     * Computed once and cached in state as the lowercase hex SHA-1 of the first signing
     * certificate.
     */
    private String getSignatureHash() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // Only the Context-only constructor leaves state null, so only that instance computes the
        // hash here.
        if (state == null) {
            PackageInfo packageInfo = ((Context)storage).getPackageManager().getPackageInfo(((Context)storage).getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytes = packageInfo.signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(bytes);
            StringBuilder stringBuilder = new StringBuilder();
            // Iterating bytes as int sign-extends them, and b & 255 restores the range 0 to 255.
            for (int b : digest) {
                // OR with 256 forces three hex digits so that substring(1, 3) keeps a zero-padded
                // pair: byte 0x0A becomes 0x10A, then "10a", then "0a".
                stringBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
            }
            state = stringBuilder.toString();
        }
        return (String) state;
    }

    /**
     * apply writes asynchronously, and a failed Future drops the value without any error.
     */
    private void putString(String key, String value) {
        try {
            ((Future<SharedPreferences>)storage).get().edit().putString(key, value).apply();
        } catch(InterruptedException | ExecutionException ignored) {
        }
    }

    public static AppDataStore getInstance() {
        return InstanceHolder.instance;
    }

    public final String getInitMessage() {
        return getString("FM_init_msg", "");
    }

    /**
     * Reads the InstallRequest from state, so it needs the Context-and-InstallRequest constructor.
     * ServiceTask 0 is always added, and ServiceTask 1 unless the request is local-only. When bind
     * is enabled, it adds two InstallTasks that share one ReferrerSource and two PermissionTasks,
     * in the order 1, 0, 0, 1.
     */
    public final ArrayList getTasks() {
        ArrayList tasks = new ArrayList();
        tasks.add(new ServiceTask((Context)storage, 0));
        if (!((InstallRequest)state).isLocalOnly()) {
            tasks.add(new ServiceTask((Context)storage, 1));
        }
        if (((InstallRequest)state).isBindEnabled()) {
            ReferrerSource referrerSource = new ReferrerSource((Context) storage);
            tasks.add(new InstallTask((InstallRequest)state, referrerSource, 1));
            tasks.add(new InstallTask((InstallRequest)state, referrerSource, 0));
            tasks.add(new PermissionTask((Context)storage, (InstallRequest)state, 0));
            tasks.add(new PermissionTask((Context)storage, (InstallRequest)state, 1));
        }
        return tasks;
    }

    public final void setInitData(String data) {
        putString("FM_init_data", data);
    }

    /**
     * Requires the AppContainer constructor. init must run before execute dispatches the task.
     */
    public final void fetchInstallData(AnimationHandler handler) {
        SdkUtils.trace("getInstallData");
        InstallDataTask installDataTask = new InstallDataTask((AppContainer) storage, new InstallDataCallback(this, handler));
        installDataTask.init();
        installDataTask.execute();
    }

    public final String getAndroidId() {
        // Defaults to null, unlike the init keys, which default to "", so callers can tell that an
        // ID was never stored.
        return getString("FM_android_id", null);
    }

    public final void setAndroidId(String androidId) {
        putString("FM_android_id", androidId);
    }

    public final void setConfigData(ConfigData configData) {
        putString("FM_config_data", configData.serialize());
    }

    public final String getSerialNumber() {
        return getString("FM_serial_number", null);
    }

    /**
     * Needs the AppContainer constructor.
     */
    public final void handleLink(Uri uri) {
        new UriTask((AppContainer) storage, uri).execute();
    }
    /**
     * Binds with Context.BIND_AUTO_CREATE and waits up to five seconds for the binder. A
     * successful bind is always unbound. Any caught failure yields null.
     */
    @Override
    public final String getOpenId(Context context) {
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        OpenIdConnection connection = new OpenIdConnection();
        // If bindService returns false, nothing was bound, and the method skips the unbind and
        // returns null.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                IdInterface openIdService = new IdInterface(connection.takeBinder(), 4);
                // Sends this app's package name and its signing hash, which is computed on the
                // first call and cached in state.
                return openIdService.getOuid(context.getPackageName(), getSignatureHash());
            } catch (InterruptedException | NoSuchAlgorithmException | PackageManager.NameNotFoundException | RemoteException ignored) {
            } finally {
                context.unbindService(connection);
            }
        }
        return null;
    }

    /**
     * state must already hold the EventTracker set by startService.
     */
    public final void reportRegisterEvent() {
        SdkUtils.trace("reportRegister");
        ((EventTracker)state).sendEvent();
    }

    public final PbData getPbData() {
        return PbData.parse(getString("FM_pb_data", ""));
    }

    public final String getInitData() {
        return getString("FM_init_data", "");
    }

    /**
     * Replaces whatever state held with a new EventTracker and registers its lifecycle callbacks;
     * reportRegisterEvent and the dispatch thread in startInstall use that tracker afterwards.
     */
    public final void startService() {
        state = new EventTracker((AppContainer) storage);
        ((EventTracker)state).registerLifecycleCallbacks();
    }

    public final void setPbData(PbData pbData) {
        // A null PbData is stored as "", the same default getPbData parses when the key is absent.
        String string = pbData == null ? "" : pbData.serialize();
        putString("FM_pb_data", string);
    }

    public final void setInitMessage(String initMessage) {
        putString("FM_init_msg", initMessage);
    }

    /**
     * Clears every key in this SharedPreferences, not only the FM_ keys this class writes.
     */
    public final void clearAll() {
        try {
            ((Future<SharedPreferences>)storage).get().edit().clear().apply();
        } catch(InterruptedException | ExecutionException ignored) {
        }
    }

    public final ConfigData getConfigData() {
        return ConfigData.parse(getString("FM_config_data", ""));
    }

    public final void setSerialNumber(String serialNumber) {
        putString("FM_serial_number", serialNumber);
    }

    public final long getLastTime() {
        try {
            // 0 means the time was never set, and it is also returned when the preferences cannot
            // be loaded.
            return ((Future<SharedPreferences>)storage).get().getLong("FM_last_time", 0);
        } catch (InterruptedException | ExecutionException e) {
            return 0;
        }
    }


    public final void handleWakeUp(Intent intent, AnimationHandler handler) {
        Uri data = intent.getData();
        SdkUtils.trace("decodeWakeUp");
        new AppLinkTask((AppContainer) storage, data, new AppLinkCallback(this, handler, data)).execute();
    }
    /**
     * Needs the AppContainer constructor, with startService run first so state holds the
     * EventTracker. It sets debug from the request, queues a DeviceTask and a HostConfig on the
     * PrefsStore, runs InstallRunner, then starts a thread named el that dispatches kind 0 with
     * the tracker.
     */
    public final void startInstall(InstallRequest request, WeakReference ref) {
        SdkConfig.getInstance().setDebug(request.isDebug());
        DeviceTask deviceTask = new DeviceTask(((AppContainer) storage).getServiceClient(), request);
        ((AppContainer) storage).getPrefsStore().enqueue(deviceTask);
        ((AppContainer) this.storage).getPrefsStore().enqueueHost(new HostConfig());
        InstallRunner runner = new InstallRunner((AppContainer) this.storage, ref);
        // The new store pairs the SDK context with this request, which getTasks then reads from
        // state.
        runner.setDataStore(new AppDataStore(SdkConfig.getInstance().getContext(), request));
        runner.execute();

        Thread thread = new Thread(new DispatchRunnable(0, (EventTracker) state));
        thread.setName("el");
        thread.start();
    }
    public final void setLastTime(long time) {
        try {
            ((Future<SharedPreferences>)storage).get().edit().putLong("FM_last_time", time).apply();
        } catch (InterruptedException | ExecutionException e) {

        }
    }
    /**
     * A missing key or unreadable preferences give ONE. Stored 2, 0, -1 and -2 map to their
     * constants, and any other int also falls back to ONE; for example, a stored 5 returns ONE.
     */
    public final StatusCode getStatusCode(String key) {
        StatusCode statusCode = StatusCode.ONE;
        int res = statusCode.getValue();
        try {
            res = ((Future<SharedPreferences>) storage).get().getInt(key, res);
        } catch (InterruptedException | ExecutionException e) {

        }
        switch(res) {
            case 2: {
                statusCode = StatusCode.TWO;
                break;
            }
            case 0: {
                statusCode = StatusCode.ZERO;
                break;
            }
            case -1: {
                statusCode = StatusCode.MINUS_ONE;
                break;
            }
            case -2: {
                statusCode = StatusCode.MINUS_TWO;
                break;
            }
        }
        return statusCode;
    }

    public final void putStatusCode(String key, StatusCode statusCode) {
        int value = statusCode.getValue();
        try {
            ((Future<SharedPreferences>)storage).get().edit().putInt(key, value).apply();
        } catch (InterruptedException | ExecutionException ignored) {
        }
    }
    /**
     * Reads the channel code and bind, preferring the long keys channelCode and bind over c and d;
     * for example, {"c":"x","channelCode":"y"} gives channelCode "y". Null or empty input returns
     * an empty Request, and malformed JSON throws JSONException.
     */
    static Request parseChannel(AppDataStore dataStore, String s) throws JSONException {
        Request request = new Request();
        if (!TextUtils.isEmpty(s)) {
            JSONObject json = new JSONObject(s);
            if (json.has("channelCode")) {
                request.channelCode = json.optString("channelCode");
            } else if (json.has("c")) {
                request.channelCode = json.optString("c");
            }

            if (json.has("bind")) {
                request.bind = json.optString("bind");
            } else if (json.has("d")) {
                request.bind = json.optString("d");
            }

        }

        return request;
    }
}
