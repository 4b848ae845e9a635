package app.install;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Measures each stretch of time the app has a resumed activity and queues it for the tracker.
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private final EventTracker tracker;
    private int resumed;
    private long since;

    ActivityLifecycleListener(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (resumed++ == 0) {
            since = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed > 0 && --resumed == 0) {
            tracker.queue.offer(SystemClock.elapsedRealtime() - since);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
