package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import com.uber.autodispose.android.internal.AutoDisposeAndroidUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The BehaviorSubject keeps the most recent event, so getValue() can return it without subscribing.
 */
final class LifecycleEventsObservable extends Observable<Lifecycle.Event> {
  private final Lifecycle lifecycle;
  private final BehaviorSubject<Lifecycle.Event> eventsObservable = BehaviorSubject.create();

  LifecycleEventsObservable(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
  }

  @Override
  protected final void subscribeActual(Observer<? super Lifecycle.Event> observer) {
    ArchLifecycleObserver archObserver =
        new ArchLifecycleObserver(lifecycle, observer, eventsObservable);
    // onSubscribe comes before the thread check so the observer has a disposable before any
    // onError arrives.
    observer.onSubscribe(archObserver);

    // Registration is allowed only on the main thread. Otherwise the observer gets an error and
    // nothing is registered.
    if (!AutoDisposeAndroidUtil.isMainThread()) {
      observer.onError(
          new IllegalStateException("Lifecycles can only be bound to on the main thread!"));
      return;
    }
    lifecycle.addObserver(archObserver);

    // The observer may already be disposed after being added; remove it again then
    if (archObserver.isDisposed()) {
      lifecycle.removeObserver(archObserver);
    }
  }

  /**
   * Ordinals 1 and 2 give ON_CREATE and ON_START, 3 and 4 both give ON_RESUME, and 0 or any other
   * ordinal gives ON_DESTROY.
   */
  final void backfillEvents() {
    // Map the ordinal of the lifecycle's current state to the event to emit
    int ordinal = lifecycle.getCurrentState().ordinal();
    Lifecycle.Event newEvent;
    switch (ordinal) {
      case 1:
        newEvent = Lifecycle.Event.ON_CREATE;
        break;
      case 2:
        newEvent = Lifecycle.Event.ON_START;
        break;
      case 3:
      case 4:
        newEvent = Lifecycle.Event.ON_RESUME;
        break;
      default:
        newEvent = Lifecycle.Event.ON_DESTROY;
    }
    eventsObservable.onNext(newEvent);
  }

  final Lifecycle.Event getValue() {
    return eventsObservable.getValue();
  }
}
