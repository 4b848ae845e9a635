/*
 * An Observable that, for each subscriber, subscribes the upstream through a new SourceObserver
 * that is handed the scope as well as the downstream observer.
 */
package app.rx.bridge;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

// The upstream, ended without a signal when the scope completes.
final class ScopedObservable<T> extends Observable<T> {
    private final CompletableSource scope;
    private final ObservableSource<T> upstream;

    ScopedObservable(CompletableSource scope, ObservableSource<T> upstream) {
        this.scope = scope;
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A fresh SourceObserver per subscription keeps each subscriber's scope state apart from
        // the others.
        upstream.subscribe(new SourceObserver(observer, scope));
    }
}
