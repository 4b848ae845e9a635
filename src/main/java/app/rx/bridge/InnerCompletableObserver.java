package app.rx.bridge;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Watches the scope completable on behalf of the parent.
 */
final class InnerCompletableObserver extends DisposableCompletableObserver {
    final SourceObserver parent;

    @Override
    public void onComplete() {
        // When the scope completes, upstream is disposed and downstream receives no terminal
        // signal.
        this.parent.mainRef.lazySet(DisposedState.DISPOSED);
        DisposedState.disposeReference(this.parent.otherRef);
    }

    @Override
    public void onError(Throwable e) {
        // Marking this slot first keeps the parent's disposeReference(mainRef) from disposing this
        // observer.
        this.parent.mainRef.lazySet(DisposedState.DISPOSED);
        this.parent.onError(e);
    }

    InnerCompletableObserver(SourceObserver parent) {
        this.parent = parent;
    }
}
