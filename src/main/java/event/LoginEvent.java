/*
 * Carries one login outcome to event subscribers.
 */
package event;

// Posted on the AppEventBus when a login attempt ends: TRUE for a login, FALSE for a refusal or an error.
public class LoginEvent {

    /**
     * Boxed, so unboxing it throws if a null was passed in.
     */
    public final Boolean success;

    public LoginEvent(Boolean success) {
        this.success = success;
    }
}
