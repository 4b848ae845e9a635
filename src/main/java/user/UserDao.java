/*
 * Saves users as JSON strings in a SharedPreferences file, one entry per save.
 */
package user;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.UserInfo;

// The user table: one JSON row per saved user, keyed by its row number.
public class UserDao {

    private final SharedPreferences table;

    UserDao(SharedPreferences table) {
        this.table = table;
    }

    public void clear() {
        table.edit().clear().apply();
    }

    public void save(UserInfo user) {
        // The key is the current entry count, so saves get keys 0, 1, 2 and so on, and after clear
        // the numbering restarts at 0; apply writes to disk in the background.
        table.edit().putString(String.valueOf(table.getAll().size()), new Gson().toJson(user)).apply();
    }
}
