/*
 * Adapts an RxJava Observer to two callbacks, so subclasses implement only success and failure.
 */
package net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// Observer of one request: every parsed answer goes to onSuccess, whatever its code; any error to onFailure.
public abstract class HttpCallback<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String msg);

    /**
     * The Disposable is dropped, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A null message is replaced by the exception's simple class name, so msg is never null.
        onFailure(e, e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
    }

    @Override
    public void onComplete() {
    }
}
