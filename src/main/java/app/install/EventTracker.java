/*
 * Sends timing events to an EventHandler running on its own HandlerThread, and registers at most
 * one activity lifecycle listener on the Application. Both send methods create an EventMessage,
 * stamp it and post it as message 21, so the handler processes them on its looper thread.
 */
package app.install;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;

public final class EventTracker {
    private final Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private final Object lock = new Object();
    final EventHandler handler;
    final LinkedBlockingQueue queue = new LinkedBlockingQueue(1);

    public final void sendSessionEvent(long duration) {
        // Durations under 1 ms are dropped and no message is sent. sendEvent sends the register event.
        if (duration >= 1L) {
            EventMessage event = EventMessage.create(duration);
            event.stamp();
            Message message = Message.obtain();
            message.what = 21;
            message.obj = event;
            this.handler.sendMessage(message);
        }

    }

    public final void sendEvent() {
        EventMessage event = EventMessage.create();
        event.stamp();
        Message message = Message.obtain();
        message.what = 21;
        message.obj = event;
        this.handler.sendMessage(message);
    }

    public EventTracker(AppContainer container) {
        // SdkConfig.setContext must have been called first, and the stored context must be an
        // Application or this cast throws.
        this.application = (Application) SdkConfig.getInstance().getContext();
        HandlerThread thread = new HandlerThread("EventsHandler");
        thread.start();
        // The thread is started before getLooper, which waits until the looper exists.
        this.handler = new EventHandler(thread.getLooper(), container);
    }

    /**
     * The lock makes registration happen once even if called from several threads; later calls
     * return without registering again.
     */
    public final void registerLifecycleCallbacks() {
        synchronized (this.lock) {
            if (this.lifecycleCallbacks != null) {
                return;
            }

            this.lifecycleCallbacks = new ActivityLifecycleListener(this);
            this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }
}
