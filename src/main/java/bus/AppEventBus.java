/*
 * One PublishSubject shared app-wide; toSerialized lets post be called from any thread, and events
 * posted before someone subscribes are not replayed.
 */
package bus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

// App-wide event bus: posted events go to every current subscriber.
public final class AppEventBus {

    private static final AppEventBus INSTANCE = new AppEventBus();
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
