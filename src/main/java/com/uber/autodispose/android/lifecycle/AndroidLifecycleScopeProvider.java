/*
 * Adapts an AndroidX Lifecycle for AutoDispose: lifecycle() exposes a LifecycleEventsObservable of
 * the owner's events, peekLifecycle returns the latest one, and correspondingEvents gives the
 * function that maps each event to the event ending its scope.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import io.reactivex.Observable;

public final class AndroidLifecycleScopeProvider implements LifecycleScopeProvider {

  private static final CorrespondingEventsFunction DEFAULT_CORRESPONDING_EVENTS = new DefaultCorrespondingEvents();

  private final CorrespondingEventsFunction boundaryResolver;
  private final LifecycleEventsObservable lifecycleObservable;

  private AndroidLifecycleScopeProvider(Lifecycle lifecycle) {
    // Every instance shares the single static DEFAULT_CORRESPONDING_EVENTS.
    this.lifecycleObservable = new LifecycleEventsObservable(lifecycle);
    this.boundaryResolver = DEFAULT_CORRESPONDING_EVENTS;
  }

  /**
   * Reads the owner's Lifecycle once; from then on the provider follows that Lifecycle, not the
   * owner.
   */
  public static AndroidLifecycleScopeProvider from(LifecycleOwner lifecycleOwner) {
    return new AndroidLifecycleScopeProvider(lifecycleOwner.getLifecycle());
  }

  /**
   * This first pushes the event for the lifecycle's current state, so the value returned matches
   * that state.
   */
  public final Lifecycle.Event peekLifecycle() {
    lifecycleObservable.backfillEvents();
    return lifecycleObservable.getValue();
  }

  /**
   * The same observable instance is returned on every call, not a new stream.
   */
  public final Observable<Lifecycle.Event> lifecycle() {
    return lifecycleObservable;
  }

  public final CorrespondingEventsFunction correspondingEvents() {
    return boundaryResolver;
  }
}
