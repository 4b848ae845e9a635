/*
 * Shows short toasts through the application instance, so callers need no Context of their own.
 */
package common;

import android.widget.Toast;

import com.sevengms.myframe.MyApplication;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
