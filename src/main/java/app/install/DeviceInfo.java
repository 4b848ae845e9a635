/*
 * Process-wide collector of app and device details and the HTTP client that posts JSON to the
 * service. Build fields and the version code are read once in the constructor. The serial and
 * Android ID are cached in fields and in AppDataStore, and a stored value is preferred over
 * querying the system. Unusable values are stored as Defaults.UNKNOWN and reported as empty. Every
 * request body gets the app key from SdkConfig and the Android ID added.
 */
package app.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfo {
    private static final Object lock = new Object();
    private static DeviceInfo instance = null;
    private final Context context;
    private final AppDataStore store;
    private final String packageName;
    private final String release;
    private final Integer versionCode;
    private final String buildId;
    private final String model;
    private final String display;
    private final String brand;
    private String serial;
    private String androidId;
    private String signatureHash;

    private DeviceInfo(Context context, AppDataStore store) {
        this.context = context;
        this.store = store;
        this.packageName = context.getPackageName();
        this.release = Build.VERSION.RELEASE;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        // Null when the package lookup failed.
        this.versionCode = packageInfo != null ? packageInfo.versionCode : null;
        this.model = Build.MODEL;
        this.buildId = Build.ID;
        this.display = Build.DISPLAY;
        this.brand = Build.BRAND;
    }

    /**
     * Only the first call's context and store are used; later arguments are ignored. The
     * application context is kept so that no activity is retained.
     */
    public static DeviceInfo getInstance(Context context, AppDataStore store) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DeviceInfo(context.getApplicationContext(), store);
            }
        }
        return instance;
    }

    public String getRelease() {
        return release;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getModel() {
        return model;
    }

    public String getDisplay() {
        return display;
    }

    // Base64 (URL_SAFE | NO_WRAP) of the block found in the installed APK; null if reading fails
    public String getApkDigest() {
        String sourceDir = context.getApplicationInfo().sourceDir;
        FileChannel channel = null;
        try {
            // The RandomAccessFile is closed through its channel in the finally block.
            channel = new RandomAccessFile(sourceDir, "r").getChannel();
            SignatureBlock block = SdkUtils.findSignatureBlock(channel);
            if (block != null) {
                byte[] bytes = block.getBytes();
                if (bytes != null) {
                    bytes = Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
                    return new String(bytes, Charsets.UTF_8);
                }
                // An empty string, unlike null, means the block was found but had no bytes; a
                // missing block also ends in an empty string at the bottom.
                return "";
            }
        } catch (Throwable ignored) {
            return null;
        } finally {
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignored) {
            }
        }
        return "";
    }

    public String getSerial() {
        if (serial != null) {
            return serial;
        }
        // Once the store holds Defaults.UNKNOWN, that non-empty value skips the system query and
        // is turned back into "" below. So the system is never asked again.
        String id = store.getSerialNumber();
        if (TextUtils.isEmpty(id)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                id = Build.SERIAL;
            } else {
                try {
                    // Without the phone-state permission this throws SecurityException, which is
                    // swallowed and leaves id empty.
                    id = Build.getSerial();
                } catch (Throwable ignored) {

                }
            }
        }
        if (TextUtils.isEmpty(id) || id.equalsIgnoreCase(Defaults.UNKNOWN)) {
            store.setSerialNumber(Defaults.UNKNOWN);
            id = "";
        } else {
            store.setSerialNumber(id);
        }
        // Cached even when empty, so later calls return "" without reading the store.
        serial = id;
        return serial;
    }

    public String getAndroidId() {
        if (androidId != null) {
            return androidId;
        }
        String id = store.getAndroidId();
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Throwable ignored) {

            }
        }
        // Also treats Defaults.NULL_ID as unusable, besides empty and UNKNOWN.
        if (TextUtils.isEmpty(id) || id.equalsIgnoreCase(Defaults.NULL_ID) || id.equalsIgnoreCase(Defaults.UNKNOWN)) {
            store.setAndroidId(Defaults.UNKNOWN);
            id = "";
        } else {
            store.setAndroidId(id);
        }
        androidId = id;
        return androidId;
    }

    /**
     * Returns the uppercase hex digest as colon-joined pairs, for example bytes 0x0A, 0xFF give
     * "0A:FF". On any failure it returns null, which is not cached, so the next call tries again.
     */
    public String getSignatureSha1() {
        if (signatureHash != null) {
            return signatureHash;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] digestBytes = digest.digest(cert);
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                // The & 0xFF mask turns negative bytes into 0–255, and single-digit results are
                // padded with a leading 0 below.
                String hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex).append(":");
            }
            signatureHash = sb.toString();
            // Drops the trailing colon left by the loop.
            signatureHash = signatureHash.substring(0, signatureHash.length() - 1);
        } catch (Throwable ignored) {

        }
        return signatureHash;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * POSTs the data as JSON, with the app key and Android ID, to the attribution server's /sdk.
     * The server is the system property install.api.url, else https:// plus the current host.
     */
    public ApiResult request(HashMap data) {
        // A non-200 status gives ApiFailure with the status and message. A 200 reply is parsed as
        // JSON, and a missing "code" becomes -1, which fromResult treats as a request error. Any
        // exception, including a 5 s connect or read timeout or malformed JSON, gives ErrorResult.
        HttpURLConnection conn = null;
        try {
            // The host is resolved on every call, so rotateHost or SdkConfig.useBackupHost affect
            // the next request.
            String base = System.getProperty("install.api.url", "https://" + new HostConfig().getApiUrl());
            JSONObject body = new JSONObject(data);
            // These puts overwrite any "appKey" or "aid" entries already present in data.
            body.put("appKey", SdkConfig.getInstance().getAppKey());
            body.put("aid", getAndroidId());
            conn = (HttpURLConnection) new URL(base + "/sdk").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(Charsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new ApiFailure(status, conn.getResponseMessage());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Stops when read returns 0 or -1.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            JSONObject reply = new JSONObject(new String(bytes.toByteArray(), Charsets.UTF_8));
            return new ApiSuccess(reply.optInt("code", -1), reply.optString("data", ""), reply.optString("msg", ""));
        } catch (Exception e) {
            return new ErrorResult(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
