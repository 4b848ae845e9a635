/*
 * Two static helpers: one keeps a per-install random id in PrefsStore, the other shows a
 * placeholder, then loads a network image on a new thread and posts the bitmap back to the view's
 * thread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import common.PrefsStore;

public final class CommonUtils {

    private static final String DEVICE_UUID = "device_uuid";

    private CommonUtils() {
    }

    // A random id made on first use and kept in the settings.
    public static synchronized String getDeviceUuid() {
        PrefsStore prefs = PrefsStore.getInstance();
        String uuid = prefs.getString(DEVICE_UUID);
        // PrefsStore returns "" for a missing key, so an empty value means no id was saved yet;
        // synchronized keeps two first calls from making different ids.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.putString(DEVICE_UUID, uuid);
        }
        return uuid;
    }

    // Shows the placeholder, then the image at url once it is loaded, unless the view was rebound meanwhile.
    public static void loadImageWithOptions(Context context, String url, ImageView view, int placeholderResId,
            BitmapFactory.Options options) {
        view.setImageResource(placeholderResId);
        // The tag is compared when the bitmap arrives; if the view was given another url since,
        // the older bitmap is dropped.
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                view.post(() -> {
                    if (bitmap != null && url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException ignored) {
                // the placeholder stays
            }
        }).start();
    }
}
