package app.install;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Init gate: tasks wait up to their own timeout for the init request to finish.
 */
final class ConfigStore {
    private volatile CountDownLatch latch = new CountDownLatch(1);
    private final ThreadLocal<Integer> timeout = new ThreadLocal<>();
    private volatile boolean initialized;

    void setTaskInfo(String name, int timeoutSeconds) {
        timeout.set(timeoutSeconds);
    }

    // True once init has finished, successful or not.
    boolean isAvailable() {
        Integer seconds = timeout.get();
        try {
            return latch.await(seconds == null ? 0 : seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    boolean isInitialized() {
        return initialized;
    }

    // A new start makes tasks wait for its init again.
    void restart() {
        if (latch.getCount() == 0) {
            latch = new CountDownLatch(1);
        }
    }

    void finishInit(boolean ok) {
        initialized = ok;
        latch.countDown();
    }
}
