/*
 * Static helpers; bindLifecycle turns a LifecycleView into an AutoDispose scope provider and
 * converts the observable with ScopeConverter, so subscriptions end with the view's lifecycle.
 */
package common;

import app.rx.bridge.ScopeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import ui.LifecycleView;

public final class ConfigStrings {

    // The code's hidden-string table. Its data is not part of this code, so no entry can be given.
    public static String get(int index) {
        return null;
    }

    // Each subscriber of the result is disposed at the view's end event for the state it subscribed in.
    public static Object bindLifecycle(LifecycleView view, Observable observable) {
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(view);
        // Completable.defer calls requestScope only at subscription time, so the end event is
        // chosen from the lifecycle state at that moment.
        return observable.as(new ScopeConverter(Completable.defer(provider::requestScope)));
    }
}
