package com.uber.autodispose.android.lifecycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import u42e7.u3db4_2;

/**
 * The BehaviorSubject keeps the most recent event, so 㮫() can return it without subscribing.
 */
final class LifecycleEventsObservable extends Observable<u42e7.u99a_2> {
  private final u3db4_2 ᰓ;
  private final BehaviorSubject<u42e7.u99a_2> ㇴ = BehaviorSubject.create();

  LifecycleEventsObservable(u3db4_2 lifecycle) {
    this.ᰓ = lifecycle;
  }

  @Override
  protected final void subscribeActual(Observer<? super u42e7.u99a_2> observer) {
    BehaviorSubject<u42e7.u99a_2> subject = ㇴ;
    u3db4_2 lifecycle = ᰓ;
    LifecycleEventsObservable$ArchLifecycleObserver archObserver =
        new LifecycleEventsObservable$ArchLifecycleObserver(lifecycle, observer, subject);
    // onSubscribe comes before the thread check so the observer has a disposable before any
    // onError arrives.
    observer.onSubscribe(archObserver);

    // Registration is allowed only on the main thread. Otherwise the observer gets an error and
    // nothing is registered.
    if (!u1d89.u3bab_2.㖆()) {
      observer.onError(
          new IllegalStateException("Lifecycles can only be bound to on the main thread!"));
      return;
    }
    lifecycle.㖆(archObserver);

    // The observer may already be disposed after being added; remove it again then
    if (archObserver.isDisposed()) {
      lifecycle.চ(archObserver);
    }
  }

  /**
   * Ordinals 1 and 2 give ON_CREATE and ON_START, 3 and 4 both give ON_RESUME, and 0 or any other
   * ordinal gives ON_DESTROY.
   */
  final void 㖆() {
    // Map the ordinal of the lifecycle's current state to the event to emit
    int ordinal = ᰓ.㮫().ordinal();
    u42e7.u99a_2 newEvent;
    switch (ordinal) {
      case 1:
        newEvent = u42e7.u99a_2.ON_CREATE;
        break;
      case 2:
        newEvent = u42e7.u99a_2.ON_START;
        break;
      case 3:
      case 4:
        newEvent = u42e7.u99a_2.ON_RESUME;
        break;
      default:
        newEvent = u42e7.u99a_2.ON_DESTROY;
    }
    ㇴ.onNext(newEvent);
  }

  final u42e7.u99a_2 㮫() {
    return ㇴ.getValue();
  }
}
