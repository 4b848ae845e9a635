/*
 * Runs Presenter requests against a local HTTP server and checks which ViewActivity callback each
 * answer reaches, on which thread, and whether the activity's lifecycle drops it. Each test starts
 * a fresh ApiStandIn and publishes its address in the app.base_url system property, which tests
 * change mid-test to reach a missing path or no server. endEvent and the last test call
 * AutoDispose's AndroidLifecycleScopeProvider directly.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import model.BaseResponse;
import model.ErrorResponse;
import model.LoginResponse;
import net.RetrofitClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import request.ListRequest;
import request.LoginRequest;
import server.ApiStandIn;
import ui.LifecycleView;
import view.ContentView;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    // The caller's view: an activity on the ComponentActivity stand-in; it logs each result and the observers its lifecycle holds.
    public static class ViewActivity extends ComponentActivity implements ContentView, LifecycleView {
        /**
         * Callback records in arrival order; await takes them from the front, so each assertion
         * consumes exactly one.
         */
        final List<String> calls = new ArrayList<>();
        final Set<Object> observers = new HashSet<>();

        private void log(String call) {
            // A call delivered off the main looper gets the off-main prefix, so the exact-string
            // assertions also prove which thread the answer came on.
            calls.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off-main ") + call);
        }
        public void httpError(String message) { log("httpError " + message); }
        public void onSuccess(LoginResponse r) { log("onSuccess " + r.getCode() + " " + r.getData().getId()); }
        public void onLoginSuccess(LoginResponse r) { log("onLoginSuccess " + r.getCode() + " " + r.getData().getId()); }
        public void onFailure(BaseResponse r) { log("onFailure " + r.getCode()); }
        public void onError(ErrorResponse e) { log("onError"); }

        @Override
        public Lifecycle getLifecycle() {
            // Every call builds a new wrapper that forwards to the activity's own registry and
            // mirrors add and remove into observers; observers added straight on
            // super.getLifecycle() are not tracked.
            Lifecycle real = super.getLifecycle();
            return new Lifecycle() {
                public void addObserver(LifecycleObserver o) { observers.add(o); real.addObserver(o); }
                public void removeObserver(LifecycleObserver o) { observers.remove(o); real.removeObserver(o); }
                public State getCurrentState() { return real.getCurrentState(); }
            };
        }
    }

    private ApiStandIn api;
    private final Presenter presenter = new Presenter();

    @Before
    public void startServer() throws Exception {
        api = ApiStandIn.start(0);
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/");
    }

    @After
    public void stopServer() {
        // System properties are JVM-wide, so clearing the address keeps it out of later test
        // classes.
        System.clearProperty("app.base_url");
        api.stop();
    }

    /**
     * The activity is attached at whatever step the controller has reached: buildActivity alone
     * leaves it not created, and setup() leaves it resumed.
     */
    private ViewActivity attach(ActivityController<ViewActivity> controller) {
        presenter.attachView(controller.get());
        return controller.get();
    }

    private static LoginRequest device(String id) {
        LoginRequest request = new LoginRequest();
        request.setDeviceId(id);
        return request.build();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 seconds, stopping once a
     * call is logged; returns and removes the oldest record, or null if none came.
     */
    private static String await(ViewActivity view) throws InterruptedException {
        for (int i = 0; i < 500 && view.calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.calls.isEmpty() ? null : view.calls.remove(0);
    }

    // Waits until an answer is queued on the main looper, without delivering it.
    private static void awaitQueued() throws InterruptedException {
        // isIdle turns false once a message is posted to the main looper, and nothing here runs
        // it; after about 5 seconds the loop gives up without failing.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void loadDetailAnswersOnTheMainThreadAndErrorsReachHttpError() throws Exception {
        ViewActivity view = attach(Robolectric.buildActivity(ViewActivity.class));
        presenter.loadDetail(device("dev-1"));
        assertEquals("onLoginSuccess 0 100001", await(view));

        // The 404 expected next can only come if the following request reads this changed property
        // rather than an earlier address.
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/missing/");
        presenter.loadDetail(device("dev-1"));
        assertEquals("httpError HTTP 404 Not Found", await(view));

        System.clearProperty("app.base_url");
        // With no base URL the client instance is expected to be null, and loadDetail is expected
        // to log nothing within await's wait.
        assertNull(RetrofitClient.getInstance());
        presenter.loadDetail(device("dev-1"));
        assertNull(await(view));
    }

    @Test
    public void boundRequestsAnswerWhileTheOwnerLives() throws Exception {
        ViewActivity view = attach(Robolectric.buildActivity(ViewActivity.class).setup());
        presenter.loadList(new ListRequest());
        assertEquals("onFailure 0", await(view));
        presenter.loadDetail(device("dev-2"));
        assertEquals("onLoginSuccess 0 100001", await(view));
        presenter.refresh(device("dev-2"));
        assertEquals("onSuccess 0 100001", await(view));
        presenter.onUpdate(0, new ErrorResponse());
        assertEquals("onError", await(view));
    }

    @Test
    public void noAnswerAfterPauseOrDestroyAndErrorWhenEnded() throws Exception {
        ActivityController<ViewActivity> resumed = Robolectric.buildActivity(ViewActivity.class).setup();
        ViewActivity view = attach(resumed);
        presenter.loadList(new ListRequest());
        // The answer sits on the main looper, undelivered, when pause runs; a scope taken while
        // resumed ends at ON_PAUSE (endEvent(3)), so the answer must be dropped and every observer
        // removed.
        awaitQueued();
        resumed.pause();
        assertNull(await(view));
        assertTrue(view.observers.isEmpty());

        ActivityController<ViewActivity> created = Robolectric.buildActivity(ViewActivity.class).create();
        view = attach(created);
        presenter.refresh(device("dev-3"));
        awaitQueued();
        created.destroy();
        assertNull(await(view));

        // The error is read straight from calls with no looper idling, so it must be logged during
        // loadList itself; remove(0) throws if nothing was logged.
        presenter.loadList(new ListRequest());
        assertEquals("httpError Lifecycle has ended! Last event was ON_DESTROY,"
                + "Lifecycle has ended! Last event was ON_DESTROY", view.calls.remove(0));
    }

    // Drives a fresh activity through its remaining steps after `done` of them; gives the event that ended a scope taken then.
    private static String endEvent(int done) {
        ActivityController<ViewActivity> c = Robolectric.buildActivity(ViewActivity.class);
        // Steps are in Lifecycle.Event order, so index i names its event through
        // Event.values()[i]: 0 is ON_CREATE and 5 is ON_DESTROY.
        Runnable[] steps = {c::create, c::start, c::resume, c::pause, c::stop, c::destroy};
        for (int i = 0; i < done; i++) {
            steps[i].run();
        }
        TestObserver<Void> scope = Completable.wrap(AndroidLifecycleScopeProvider.from(c.get()).requestScope()).test();
        for (int i = done; i < steps.length; i++) {
            steps[i].run();
            // The first step that terminates the scope must complete it, not error, and leave no
            // tracked observer. For done 2, create and start ran; resume leaves the scope open and
            // pause (index 3) ends it, giving ON_PAUSE.
            if (scope.isTerminated()) {
                scope.assertComplete();
                assertTrue(c.get().observers.isEmpty());
                return Lifecycle.Event.values()[i].name();
            }
        }
        return null;
    }

    @Test
    public void scopeEndsAtTheCorrespondingEventOfEachState() {
        assertEquals("ON_DESTROY", endEvent(0));
        assertEquals("ON_STOP", endEvent(1));
        assertEquals("ON_PAUSE", endEvent(2));
        assertEquals("ON_PAUSE", endEvent(3));
    }

    @Test
    public void offMainThreadSubscribeFailsAndDisposalUnregisters() throws Exception {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        TestObserver<Lifecycle.Event> off = new TestObserver<>();
        // Subscribing from a plain thread must fail with IllegalStateException and register no
        // observer.
        Thread thread = new Thread(() -> AndroidLifecycleScopeProvider.from(view).lifecycle().subscribe(off));
        thread.start();
        thread.join();
        off.assertError(IllegalStateException.class);
        assertTrue(view.observers.isEmpty());

        TestObserver<Lifecycle.Event> events = AndroidLifecycleScopeProvider.from(view).lifecycle().test();
        // The resumed activity's Registry replays the missed ON_CREATE, ON_START and ON_RESUME to
        // a new observer, and exactly one observer stays registered until dispose.
        events.assertValues(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        assertEquals(1, view.observers.size());
        events.dispose();
        assertTrue(view.observers.isEmpty());
    }
}
