/*
 * Fills an AtomicReference slot with a Disposable at most once, the guard an observer's
 * onSubscribe relies on.
 */
package app.rx.bridge;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

final class ReferenceSetter {

    /**
     * Sets the slot only while it is empty. Otherwise d is disposed; a slot already marked
     * DISPOSED is no fault, any other value is a second onSubscribe.
     */
    static boolean setOnce(AtomicReference ref, Disposable d) {
        // compareAndSet makes the check and the set one atomic step, so two racing calls cannot
        // both win.
        if (ref.compareAndSet(null, d)) {
            return true;
        }
        // The refused Disposable is disposed first, so it never stays live, whatever the slot
        // holds.
        d.dispose();
        if (ref.get() != DisposedState.DISPOSED) {
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        }
        return false;
    }
}
