/*
 * Wraps one SharedPreferences file. getInstance lazily makes the shared store on "app_prefs",
 * getPrefs makes a new wrapper for any named file on each call, and every getter returns a fixed
 * default when the key is absent.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.sevengms.myframe.MyApplication;

// Key-value settings kept in the app's SharedPreferences; a missing string reads as "".
public class PrefsStore {

    private static final String DEFAULT_FILE = "app_prefs";
    private static PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(String name) {
        // MyApplication.onCreate must have run first, since the file is opened through its static
        // instance.
        prefs = MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(DEFAULT_FILE);
        }
        return instance;
    }

    public static PrefsStore getPrefs(String name) {
        return new PrefsStore(name);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a later read in this process already sees
        // the new value.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
