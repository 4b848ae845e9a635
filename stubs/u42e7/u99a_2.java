// Stands in for androidx.lifecycle Lifecycle.Event (lifecycle-common): the events in their order.
package u42e7;

public enum u99a_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
