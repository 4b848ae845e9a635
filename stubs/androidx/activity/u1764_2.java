// Stands in for androidx ComponentActivity (AAR): an Activity that owns a lifecycle fed by its own callbacks.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import u42e7.u31f4;
import u42e7.u3db4_2;
import u42e7.u99a_2;

public class u1764_2 extends Activity implements u31f4 {

    private final Registry lifecycle = new Registry(this);

    @Override
    public u3db4_2 getLifecycle() {
        return lifecycle;
    }

    // Events going up are sent after the activity's own callback, those going down before it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(u99a_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(u99a_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(u99a_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(u99a_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(u99a_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(u99a_2.ON_DESTROY);
        super.onDestroy();
    }

    // The lifecycle (main thread only): a new observer first gets the events it missed.
    private static final class Registry extends u3db4_2 {
        private static final u99a_2[] UP = {u99a_2.ON_CREATE, u99a_2.ON_START, u99a_2.ON_RESUME};
        private final u31f4 owner;
        private final Set<EventObserver> observers = new LinkedHashSet<>();
        private State state = State.INITIALIZED;

        Registry(u31f4 owner) {
            this.owner = owner;
        }

        private static State after(u99a_2 event) {
            switch (event) {
                case ON_CREATE:
                case ON_STOP:
                    return State.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return State.STARTED;
                case ON_RESUME:
                    return State.RESUMED;
                default:
                    return State.DESTROYED;
            }
        }

        void handle(u99a_2 event) {
            state = after(event);
            for (EventObserver observer : new ArrayList<>(observers)) {
                if (observers.contains(observer)) {
                    observer.onStateChanged(owner, event);
                }
            }
        }

        @Override
        public void 㖆(EventObserver observer) {
            if (!observers.add(observer)) {
                return;
            }
            for (u99a_2 event : UP) {
                if (after(event).compareTo(state) <= 0 && observers.contains(observer)) {
                    observer.onStateChanged(owner, event);
                }
            }
        }

        @Override
        public void চ(EventObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State 㮫() {
            return state;
        }
    }
}
