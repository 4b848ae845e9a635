package app.install;

import android.os.IBinder;
import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * kind 0: hands a connected binder to its connection. kind 2: hands the clipboard token to a
 * wake-up request.
 */
final class ReportTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object arg;

    ReportTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (arg != null) {
                ((OpenIdConnection) owner).binderQueue.offer((IBinder) arg);
            }
        } else if (kind == 2) {
            ((LinkedBlockingQueue) arg).offer(Pair.create("pb", SdkUtils.readClipboard(SdkConfig.getInstance().getContext())));
        }
    }
}
