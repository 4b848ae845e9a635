// Stands in for autodispose-lifecycle LifecycleScopeProvider and its LifecycleScopes scope resolution.
package u39b9;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

public interface u3d5c_2<E extends Comparable<E>> {

    // lifecycle events
    Observable<E> চ();

    // corresponding events
    u3586<E> 㖆();

    // last event (peek)
    E 㵜();

    // Completes when the event corresponding to the last one (or a later one) comes; errors when
    // the lifecycle has not started or has already ended.
    default CompletableSource requestScope() {
        E last = 㵜();
        if (last == null) {
            return Completable.error(new IllegalStateException("Lifecycle hasn't started yet"));
        }
        E end;
        try {
            end = 㖆().apply(last);
        } catch (RuntimeException e) {
            return Completable.error(e);
        }
        return চ().skip(1).takeUntil(e -> e.compareTo(end) >= 0).ignoreElements();
    }
}
