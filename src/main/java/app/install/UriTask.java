/*
 * A request task that sends the handled wake-up link to the service as a "wakeupReport" map and
 * wraps the reply in an ApiResponse.
 */
package app.install;

import android.net.Uri;

import java.util.HashMap;

/**
 * Reports a handled wake-up link.
 */
final class UriTask extends RequestTask {
    private final Uri uri;

    UriTask(AppContainer container, Uri uri) {
        super(container, null);
        this.uri = uri;
    }

    @Override
    protected ApiResponse performRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "wakeupReport");
        // String.valueOf turns a null uri into the text "null" rather than throwing.
        map.put("waU", String.valueOf(uri));
        return ApiResponse.fromResult(getServiceClient().request(map));
    }

    @Override
    protected String getTaskName() {
        return "report";
    }

    @Override
    protected int getTimeoutSeconds() {
        return 6;
    }
}
