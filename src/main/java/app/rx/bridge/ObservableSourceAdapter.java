/*
 * Defers scoping of an Observable until subscribe, when each observer gets its own
 * ScopedObservable bound to the converter's scope.
 */
package app.rx.bridge;

import io.reactivex.Observable;

import io.reactivex.Observer;

final class ObservableSourceAdapter implements rx.ObservableBridge {
    final ScopeConverter parent;
    final Observable observable;

    ObservableSourceAdapter(ScopeConverter parent, Observable observable) {
        this.parent = parent;
        this.observable = observable;
    }

    @Override
    public void subscribe(Observer observer) {
        new ScopedObservable(this.parent.scope, this.observable).subscribe(observer);
    }
}
