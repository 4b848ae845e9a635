/*
 * Converts RxJava sources so they stop with a given completable scope. Observable is the only type
 * given the converter, through ObservableSourceAdapter; Flowable, Maybe, Single, ParallelFlowable
 * and Completable are wrapped in ConvertedSource with the source alone.
 */
package app.rx.bridge;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.parallel.ParallelFlowable;

public final class ScopeConverter implements ReactiveConverter {
    /**
     * Shared by every conversion; ObservableSourceAdapter reads it at each subscribe.
     */
    final CompletableSource scope;

    @Override
    public Object apply(Flowable flowable) {
        return new ConvertedSource(flowable);
    }

    public ScopeConverter(Completable completable) {
        this.scope = completable;
    }

    @Override
    public Object apply(Maybe maybe) {
        return new ConvertedSource(maybe);
    }

    @Override
    public Object apply(Observable upstream) {
        return new ObservableSourceAdapter(this, upstream);
    }

    @Override
    public Object apply(Single single) {
        return new ConvertedSource(single);
    }

    @Override
    public Object apply(ParallelFlowable flowable) {
        return new ConvertedSource(flowable);
    }

    @Override
    public Object apply(Completable completable) {
        return new ConvertedSource(completable);
    }
}
