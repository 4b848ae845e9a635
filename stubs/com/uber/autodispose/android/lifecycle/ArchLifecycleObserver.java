// Stands in for autodispose-android-archcomponents' LifecycleEventsObservable.ArchLifecycleObserver.
package com.uber.autodispose.android.lifecycle;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.uber.autodispose.android.internal.AutoDisposeAndroidUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.concurrent.atomic.AtomicBoolean;

final class ArchLifecycleObserver implements Disposable, LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private final Observer<? super Lifecycle.Event> observer;
    private final BehaviorSubject<Lifecycle.Event> subject;
    private final AtomicBoolean disposed = new AtomicBoolean();

    ArchLifecycleObserver(Lifecycle lifecycle, Observer<? super Lifecycle.Event> observer,
            BehaviorSubject<Lifecycle.Event> subject) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.subject = subject;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (isDisposed()) {
            return;
        }
        // A peek has already put ON_CREATE in the subject.
        if (!(event == Lifecycle.Event.ON_CREATE && subject.getValue() == event)) {
            subject.onNext(event);
        }
        observer.onNext(event);
    }

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (AutoDisposeAndroidUtil.isMainThread()) {
                lifecycle.removeObserver(this);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(this));
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
