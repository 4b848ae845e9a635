// Stands in for autodispose-android-archcomponents' LifecycleEventsObservable.ArchLifecycleObserver.
package com.uber.autodispose.android.lifecycle;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.concurrent.atomic.AtomicBoolean;
import u42e7.u31f4;
import u42e7.u3db4_2;

final class LifecycleEventsObservable$ArchLifecycleObserver implements Disposable, u3db4_2.EventObserver {
    private final u3db4_2 lifecycle;
    private final Observer<? super u42e7.u99a_2> observer;
    private final BehaviorSubject<u42e7.u99a_2> subject;
    private final AtomicBoolean disposed = new AtomicBoolean();

    LifecycleEventsObservable$ArchLifecycleObserver(u3db4_2 lifecycle, Observer<? super u42e7.u99a_2> observer,
            BehaviorSubject<u42e7.u99a_2> subject) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.subject = subject;
    }

    @Override
    public void onStateChanged(u31f4 source, u42e7.u99a_2 event) {
        if (isDisposed()) {
            return;
        }
        // A peek has already put ON_CREATE in the subject.
        if (!(event == u42e7.u99a_2.ON_CREATE && subject.getValue() == event)) {
            subject.onNext(event);
        }
        observer.onNext(event);
    }

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (u1d89.u3bab_2.㖆()) {
                lifecycle.চ(this);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> lifecycle.চ(this));
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
