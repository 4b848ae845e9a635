package app.install;

import android.net.Uri;

import app.animation.AnimationHandler;

import org.json.JSONException;

/**
 * Wake-up data to the listener's onValidResult; a decoded link is reported back.
 */
final class AppLinkCallback implements ResultCallback {
    private final AppDataStore store;
    private final AnimationHandler handler;
    private final Uri uri;

    AppLinkCallback(AppDataStore store, AnimationHandler handler, Uri uri) {
        this.store = store;
        this.handler = handler;
        this.uri = uri;
    }

    @Override
    public void onResult(ApiResponse resp) {
        if (resp.getError() != null) {
            handler.handleResult(null, resp.getError());
            return;
        }
        try {
            handler.handleResult(AppDataStore.parseChannel(store, resp.getValue()), null);
        } catch (JSONException e) {
            handler.handleResult(null, ErrorCode.INVALID_DATA);
            return;
        }
        if (uri != null) {
            store.handleLink(uri);
        }
    }
}
