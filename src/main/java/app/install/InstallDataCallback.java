package app.install;

import app.animation.AnimationHandler;

import org.json.JSONException;

/**
 * Install data to the listener's onResult, always (an empty Request on error).
 */
final class InstallDataCallback implements ResultCallback {
    private final AppDataStore store;
    private final AnimationHandler handler;

    InstallDataCallback(AppDataStore store, AnimationHandler handler) {
        this.store = store;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResponse resp) {
        if (resp.getError() != null) {
            handler.handleNull(null, resp.getError());
            return;
        }
        try {
            handler.handleNull(AppDataStore.parseChannel(store, resp.getValue()), null);
        } catch (JSONException e) {
            handler.handleNull(null, ErrorCode.INVALID_DATA);
        }
    }
}
