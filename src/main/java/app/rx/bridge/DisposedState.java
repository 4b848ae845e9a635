package app.rx.bridge;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

// Marker stored in a reference once it has been disposed.
enum DisposedState implements Disposable {
    /**
     * A singleton marker: dispose does nothing and isDisposed always returns true.
     */
    DISPOSED;

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }

    /**
     * Because of getAndSet, a held disposable is disposed at most once, even under concurrent
     * calls. An empty slot just becomes DISPOSED.
     */
    static void disposeReference(AtomicReference disposable) {
        Disposable currentDisposable = (Disposable) disposable.get();
        DisposedState disposed = DISPOSED;
        if (currentDisposable != disposed) {
            currentDisposable = (Disposable) disposable.getAndSet(disposed);
            if (currentDisposable != disposed && currentDisposable != null) {
                currentDisposable.dispose();
            }
        }
    }
}
