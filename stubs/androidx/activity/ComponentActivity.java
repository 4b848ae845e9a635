// Stands in for androidx ComponentActivity (AAR): an Activity that owns a lifecycle fed by its own callbacks.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ComponentActivity extends Activity implements LifecycleOwner {

    private final Registry lifecycle = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Events going up are sent after the activity's own callback, those going down before it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Event.ON_DESTROY);
        super.onDestroy();
    }

    // The lifecycle (main thread only): a new observer first gets the events it missed.
    private static final class Registry extends Lifecycle {
        private static final Event[] UP = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        private final LifecycleOwner owner;
        private final Set<LifecycleEventObserver> observers = new LinkedHashSet<>();
        private State state = State.INITIALIZED;

        Registry(LifecycleOwner owner) {
            this.owner = owner;
        }

        void handle(Event event) {
            // Dispatches even when the state does not change; androidx LifecycleRegistry ignores
            // such an event.
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                if (observers.contains(observer)) {
                    observer.onStateChanged(owner, event);
                }
            }
        }

        @Override
        public void addObserver(LifecycleObserver lifecycleObserver) {
            // Only LifecycleEventObserver is accepted here, and any other observer throws
            // ClassCastException; androidx LifecycleRegistry also takes other observer kinds, such
            // as DefaultLifecycleObserver, by adapting them.
            LifecycleEventObserver observer = (LifecycleEventObserver) lifecycleObserver;
            if (!observers.add(observer)) {
                return;
            }
            for (Event event : UP) {
                if (event.getTargetState().compareTo(state) <= 0 && observers.contains(observer)) {
                    observer.onStateChanged(owner, event);
                }
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
