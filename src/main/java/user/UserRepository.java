/*
 * Opens the private "user" preferences file and wraps it in the one UserDao it hands out.
 */
package user;

import android.content.Context;

// The app's stored data: the user table.
public class UserRepository {

    private final UserDao userDao;

    public UserRepository(Context context) {
        userDao = new UserDao(context.getSharedPreferences("user", Context.MODE_PRIVATE));
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
