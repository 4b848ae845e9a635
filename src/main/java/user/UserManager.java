/*
 * A process-wide singleton holding one UserInfo that callers fill through its setters;
 * getCurrentUser always returns that same object.
 */
package user;

import model.UserInfo;

// Holds the current user in memory.
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private final UserInfo currentUser = new UserInfo();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }
}
