/*
 * A one-method subscribe contract that takes an observer of T or of any supertype.
 */
package rx;

import io.reactivex.Observer;

// An Observable bound to a scope: each subscribe is bound separately.
public interface ObservableBridge<T> {
    void subscribe(Observer<? super T> observer);
}
