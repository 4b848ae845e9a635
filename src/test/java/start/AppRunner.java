/*
 * Setup runs once per class, before any activity exists, so the app sees the server addresses and
 * appKey from its first start. The test then composes the window and any showing dialog into one
 * bitmap, and prints the visible texts and the type and appKey of each logged attribution request;
 * the servers stop only at its end.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sevengms.myframe.MyApplication;
import com.sevengms.myframe.ui.activity.MainActivity;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.ApiStandIn;
import server.AttributionServer;

// Starts the app (README "Start"): both stand-in servers, then MainActivity; saves target/start.png and prints
// what the screen shows. It checks nothing.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    private static ApiStandIn api;
    private static AttributionServer attribution;

    // Before the application starts: it starts the install SDK.
    @BeforeClass
    public static void servers() throws Exception {
        api = ApiStandIn.start(0);
        attribution = new AttributionServer(0);
        System.setProperty("app.base_url", "http://127.0.0.1:" + api.port() + "/");
        System.setProperty("install.api.url", attribution.baseUrl());
        MyApplication.appKey = "myframe"; // the key the install SDK sends; the app's code holds none
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of a 50 ms sleep and a main-looper idle, about one second, so replies
        // posted back to the main thread run before drawing.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view; Bitmap.createBitmap throws IllegalArgumentException if the view
        // has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen: MainActivity, channel " + MyApplication.channel);
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Centres the dialog: on a 1080-pixel-wide screen, an 800-pixel dialog is shifted
            // right by (1080 - 800) / 2 = 140.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog on top:");
            print(window);
        }
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
        synchronized (attribution.received) {
            System.out.println("Attribution stand-in received " + attribution.received.size() + " requests:");
            // optString gives an empty string for a missing key, so a body without type or appKey
            // still prints.
            attribution.received.forEach(b -> System.out.println("  type " + b.optString("type")
                    + ", appKey " + b.optString("appKey")));
        }
        api.stop();
        attribution.stop();
    }

    /**
     * Walks depth-first: a view that is not VISIBLE is skipped together with all its children, and
     * only non-empty TextView texts are printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
