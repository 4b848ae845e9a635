package app.install;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service connection that hands the connected binder over through a queue.
 */
public final class OpenIdConnection implements ServiceConnection {

    /**
     * Allows at most three threads and ten queued tasks. Further connection callbacks are
     * discarded silently.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(10),
            new ThreadPoolExecutor.DiscardPolicy());

    final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue();
    boolean bindRequested = false;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Handing the binder to the pool lets this callback return at once; takeBinder reads
        // binderQueue.
        executor.execute(new ReportTask(0, this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * Waits up to five seconds for the binder; may only be called once.
     */
    public final IBinder takeBinder() throws InterruptedException {
        // The flag is not synchronized; a second call throws IllegalStateException.
        if (bindRequested) {
            throw new IllegalStateException();
        }
        bindRequested = true;
        // Returns null if no binder arrives within five seconds.
        return (IBinder)binderQueue.poll(5L, TimeUnit.SECONDS);
    }
}
