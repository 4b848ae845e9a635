/*
 * Listens to the scope completable for a SourceObserver and ends the upstream subscription when
 * the scope finishes.
 */
package app.rx.bridge;

import io.reactivex.observers.DisposableCompletableObserver;

final class InnerCompletableObserver extends DisposableCompletableObserver {
    final SourceObserver parent;

    @Override
    public void onComplete() {
        // On scope completion the upstream is disposed, but no terminal event is sent downstream.
        this.parent.scopeRef.lazySet(DisposedState.DISPOSED);
        DisposedState.disposeReference(this.parent.upstreamRef);
    }

    @Override
    public void onError(Throwable e) {
        // Marking this slot first keeps the parent's disposeReference(scopeRef) from disposing this
        // observer.
        this.parent.scopeRef.lazySet(DisposedState.DISPOSED);
        this.parent.onError(e);
    }

    InnerCompletableObserver(SourceObserver parent) {
        this.parent = parent;
    }
}
