/*
 * A singleton marker for disposed slots, plus a helper that swaps it into a reference.
 */
package app.rx.bridge;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

// Marker stored in a reference once it has been disposed.
enum DisposedState implements Disposable {
    DISPOSED;

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }

    /**
     * The getAndSet lets only one caller see the old value, so with racing calls the held
     * disposable is disposed once; a null slot just becomes DISPOSED.
     */
    static void disposeReference(AtomicReference ref) {
        Disposable currentDisposable = (Disposable) ref.get();
        if (currentDisposable != DISPOSED) {
            currentDisposable = (Disposable) ref.getAndSet(DISPOSED);
            if (currentDisposable != DISPOSED && currentDisposable != null) {
                currentDisposable.dispose();
            }
        }
    }
}
