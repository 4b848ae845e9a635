/*
 * Holds two static executors: the request pool, which runs ReportTask work, and the event pool,
 * which runs RequestTask.call. Both share one thread factory and one rejection handler.
 */
package app.install;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    private static final ThreadPoolExecutor requestExecutor;
    private static final ThreadPoolExecutor eventExecutor;


    public static ThreadPoolExecutor getEventExecutor() {
        return eventExecutor;
    }

    public static ThreadPoolExecutor getRequestExecutor() {
        return requestExecutor;
    }

    static {
        // Both pools share one thread factory and one rejection handler
        DaemonThreadFactory threadFactory = new DaemonThreadFactory();
        RejectedTaskHandler rejectedHandler = new RejectedTaskHandler();
        // 5 core threads, up to 10. Extra threads start only after the 30-slot queue is full, and
        // tasks beyond 10 running plus 30 queued go to the rejection handler. Idle extra threads
        // end after 10 s.
        requestExecutor = new ThreadPoolExecutor(5, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(30), threadFactory, rejectedHandler);
        eventExecutor = new ThreadPoolExecutor(3, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(30), threadFactory, rejectedHandler);

        // Core threads also time out after 10 s idle, so an unused pool can shrink to zero
        // threads.
        requestExecutor.allowCoreThreadTimeOut(true);
        eventExecutor.allowCoreThreadTimeOut(true);
    }

}
