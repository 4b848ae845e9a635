/*
 * Supplies a transformer that runs a stream's subscription on the io pool and hands its results to
 * the Android main thread.
 */
package net;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    // Runs work on the main looper, looked up when the work is posted.
    private static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    // Subscribes on the io threads and delivers on the main thread.
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn decides where the request starts and observeOn where each item and error is
        // delivered; apply it with compose.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
