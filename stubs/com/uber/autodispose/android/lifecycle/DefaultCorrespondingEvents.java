// Stands in for autodispose-android-archcomponents' default corresponding events of a lifecycle.
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;

final class DefaultCorrespondingEvents implements CorrespondingEventsFunction<Lifecycle.Event> {
    @Override
    public Lifecycle.Event apply(Lifecycle.Event last) {
        switch (last) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            default:
                // Throws IllegalStateException here, unlike autodispose, which throws
                // LifecycleEndedException.
                throw new IllegalStateException("Lifecycle has ended! Last event was " + last);
        }
    }
}
