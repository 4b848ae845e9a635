package app.rx.bridge;

import io.reactivex.CompletableConverter;
import io.reactivex.FlowableConverter;
import io.reactivex.MaybeConverter;
import io.reactivex.ObservableConverter;
import io.reactivex.SingleConverter;
import io.reactivex.parallel.ParallelFlowableConverter;

// One converter for every reactive type, for use with their as(..).
interface ReactiveConverter extends FlowableConverter, ParallelFlowableConverter, ObservableConverter,
        MaybeConverter, SingleConverter, CompletableConverter {
}
