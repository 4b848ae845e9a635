/*
 * Passes the IBinder from a service connection callback to a waiting thread through a one-slot
 * queue. takeBinder may be called only once per instance and waits at most 3 s.
 */
package app.install;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class BinderConnection implements ServiceConnection {
    private final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);
    boolean bound = false;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException ignored) {

        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    /**
     * A second call throws IllegalStateException. bound is set before waiting, so a call that
     * timed out and returned null still counts as the single use.
     */
    public final IBinder takeBinder() throws InterruptedException {
        if (bound) {
            throw new IllegalStateException();
        } else {
            this.bound = true;
            return (IBinder) this.binderQueue.poll(3, TimeUnit.SECONDS);
        }
    }
}
