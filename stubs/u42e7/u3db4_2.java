// Stands in for androidx.lifecycle Lifecycle (lifecycle-common): states, observer type, add/remove/current state.
package u42e7;

public abstract class u3db4_2 {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    public interface EventObserver {
        void onStateChanged(u31f4 source, u99a_2 event);
    }

    // Adds an observer (main thread); it first gets the events it missed up to the current state.
    public abstract void 㖆(EventObserver observer);

    // Removes an observer.
    public abstract void চ(EventObserver observer);

    // The current state.
    public abstract State 㮫();
}
