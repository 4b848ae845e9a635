package com.uber.autodispose.android.lifecycle;

import io.reactivex.Observable;

import u42e7.u31f4;
import u42e7.u3db4_2;

public final class u99a_2 implements u39b9.u3d5c_2 {

  private static final u39b9.u3586 চ = new u3586();

  private final u39b9.u3586 㖆;
  private final LifecycleEventsObservable 㮫;

  private u99a_2(u3db4_2 lifecycle) {
    // Every instance shares the single static চ.
    u39b9.u3586 correspondingEvents = চ;
    this.㮫 = new LifecycleEventsObservable(lifecycle);
    this.㖆 = correspondingEvents;
  }

  public static u99a_2 㮫(u31f4 lifecycleOwner) {
    u3db4_2 lifecycle = lifecycleOwner.getLifecycle();
    return new u99a_2(lifecycle);
  }

  /**
   * This first pushes the event for the lifecycle's current state, so the value returned matches
   * that state.
   */
  public final u42e7.u99a_2 㵜() {
    LifecycleEventsObservable lifecycleEvents = 㮫;
    lifecycleEvents.㖆();
    return lifecycleEvents.㮫();
  }

  public final Observable<u42e7.u99a_2> চ() {
    return 㮫;
  }

  public final u39b9.u3586 㖆() {
    return 㖆;
  }
}
