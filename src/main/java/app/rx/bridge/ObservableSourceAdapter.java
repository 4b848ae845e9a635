package app.rx.bridge;

import io.reactivex.Observable;

import observers.ProxyObserver;

final class ObservableSourceAdapter implements ObservableProxy {
    final ScopeConverter parent;
    final Observable observable;

    ObservableSourceAdapter(ScopeConverter parent, Observable observable) {
        this.parent = parent;
        this.observable = observable;
    }

    /**
     * Each subscriber gets its own ScopedObservable, so every subscription is bound to the scope
     * source separately.
     */
    @Override
    public void subscribe2(ProxyObserver observer) {
        new ScopedObservable(this.parent.source, this.observable).subscribe(observer);
    }
}
