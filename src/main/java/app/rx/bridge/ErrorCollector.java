/*
 * Accumulates errors in an atomic field without locks until the field is terminated with a private
 * marker, after which further errors are refused.
 */
package app.rx.bridge;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

abstract class ErrorCollector {
    private static final Throwable terminated = new TerminatedMarker();

    /**
     * Returns false once terminated. Adding errors A then B leaves CompositeException(A, B); a
     * failed CAS is retried with the same value if the field is unchanged, or rebuilt from the new
     * value if another thread changed it.
     */
    static boolean addError(AtomicReference errorField, Throwable addend) {
        retry:
        while (true) {
            Throwable current = (Throwable) errorField.get();
            if (current == terminated) {
                return false;
            }
            Throwable next;
            if (current == null) {
                next = addend;
            } else {
                next = new CompositeException(current, addend);
            }
            while (!errorField.compareAndSet(current, next)) {
                // another thread changed the value: start over with the new one
                if (errorField.get() != current) {
                    continue retry;
                }
            }
            return true;
        }
    }

    /**
     * Returns the collected error, or null if none, and leaves the marker; a later call returns
     * the marker object itself.
     */
    static Throwable terminate(AtomicReference errorField) {
        Throwable ex = (Throwable) errorField.get();
        if (ex != terminated) {
            return (Throwable) errorField.getAndSet(terminated);
        }
        return ex;
    }
}
