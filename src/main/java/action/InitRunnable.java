package action;

import android.os.Handler;
import android.os.Looper;

import dialog.WidgetLoginDialog;

// Started on a thread by the widget; the captcha set-up and the dialog it may show run on the main thread.
public final class InitRunnable implements Runnable {

    private final WidgetLoginDialog widget;
    private final int kind;

    public InitRunnable(WidgetLoginDialog widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> WidgetLoginDialog.initCaptcha(widget));
    }
}
