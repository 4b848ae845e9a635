/*
 * Relays an upstream Observable to a downstream observer until a scope completable finishes, at
 * which point the upstream is disposed. onSubscribe subscribes the scope through an
 * InnerCompletableObserver, then stores the upstream disposable. An upstream terminal event
 * disposes the scope subscription, and scope completion disposes the upstream. Errors are gathered
 * through ErrorCollector, so an error racing with onNext is still delivered once, after the item.
 */
package app.rx.bridge;

import io.reactivex.CompletableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// The inherited counter serializes delivery: only the caller that moves it away from zero
// may signal the downstream observer.
final class SourceObserver extends AtomicInteger implements Observer, Disposable {
    /**
     * scopeRef holds the observer of the scope source. upstreamRef holds the upstream disposable, and
     * isDisposed checks only upstreamRef.
     */
    final AtomicReference scopeRef = new AtomicReference();
    final AtomicReference upstreamRef = new AtomicReference();
    /**
     * Passed to ErrorCollector as its error field.
     */
    private final ErrorHolder errors = new ErrorHolder();
    private final Observer downstream;
    private final CompletableSource scope;

    SourceObserver(Observer downstream, CompletableSource scope) {
        this.scope = scope;
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // The upstream has terminated, so its slot is only marked rather than disposed, while
            // the scope subscription is cancelled.
            this.upstreamRef.lazySet(DisposedState.DISPOSED);
            DisposedState.disposeReference(this.scopeRef);
            if (getAndIncrement() == 0) {
                Throwable ex = ErrorCollector.terminate(this.errors);
                if (ex != null) {
                    this.downstream.onError(ex);
                } else {
                    this.downstream.onComplete();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            this.upstreamRef.lazySet(DisposedState.DISPOSED);
            DisposedState.disposeReference(this.scopeRef);
            if (ErrorCollector.addError(this.errors, e)) {
                if (getAndIncrement() == 0) {
                    this.downstream.onError(ErrorCollector.terminate(this.errors));
                }
            } else {
                // Another terminal event already won, so the error goes to the global RxJava
                // handler instead of being lost.
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        // Items arriving while another signal holds the counter are dropped. If a terminal event
        // raises the counter during downstream.onNext, for example from 1 to 2, decrementAndGet
        // gives 1 and this thread delivers that event. The counter never returns to 0, so later
        // items are ignored.
        if (!isDisposed() && get() == 0 && compareAndSet(0, 1)) {
            this.downstream.onNext(t);
            if (decrementAndGet() != 0) {
                Throwable ex = ErrorCollector.terminate(this.errors);
                if (ex != null) {
                    this.downstream.onError(ex);
                } else {
                    this.downstream.onComplete();
                }
                this.upstreamRef.lazySet(DisposedState.DISPOSED);
                DisposedState.disposeReference(this.scopeRef);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        InnerCompletableObserver inner = new InnerCompletableObserver(this);
        // Order matters: if the scope completes during subscribe, upstreamRef is already DISPOSED
        // before setOnce stores d.
        if (ReferenceSetter.setOnce(this.scopeRef, inner)) {
            this.downstream.onSubscribe(this);
            this.scope.subscribe(inner);
            ReferenceSetter.setOnce(this.upstreamRef, d);
        }
    }

    @Override
    public void dispose() {
        // Disposes both sides. isDisposed turns true only once upstreamRef is marked.
        DisposedState.disposeReference(this.scopeRef);
        DisposedState.disposeReference(this.upstreamRef);
    }

    @Override
    public boolean isDisposed() {
        return this.upstreamRef.get() == DisposedState.DISPOSED;
    }
}
