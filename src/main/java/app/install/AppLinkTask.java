/*
 * Resolves "wakeup" link data either from a URI path or, when there is no URI, by asking the
 * service. Without a URI, it waits briefly for one key/value pair from a ReportTask run on the
 * request pool and posts that pair. With a URI, it decodes inline "c" data or forwards the whole
 * URI for "h". Any service call that does not return ApiSuccess is retried once, and the second
 * result is used whatever it is.
 */
package app.install;

import android.net.Uri;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AppLinkTask extends RequestTask {
    private final Uri uri;

    @Override
    protected final ApiResponse performRequest() {

        if (this.uri == null) {
            HashMap requestData = new HashMap();
            // A capacity of 1 holds the single pair the ReportTask is given to deliver.
            LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
            ThreadPools.getRequestExecutor().execute(new ReportTask(2, this, queue));

            try {
                // Waits up to 3 s for the pair; without it the request goes out with no data.
                Pair pair = (Pair) queue.poll(3, TimeUnit.SECONDS);
                if (pair != null) {
                    requestData.put(pair.first, pair.second);
                }
                // Registers "wakeup" after the wait, even when no pair arrived.
                this.getTaskQueue().register("wakeup");

            } catch (InterruptedException e) {
                // Restores the interrupt flag. RequestTask.createResult cancels with interruption
                // on timeout, and that interruption lands here if the poll is still waiting.
                Thread.currentThread().interrupt();
                return ErrorCode.REQUEST_FAIL.toResponse();
            }

            ApiResult result = this.getServiceClient().request(requestData);
            if (!(result instanceof ApiSuccess)) {
                result = this.getServiceClient().request(requestData);
            }
            return ApiResponse.fromResult(result);
        } else {
            // Path form: .../applinks/c/<encoded data> or .../applinks/h/...
            List<String> segments = uri.getPathSegments();
            if (segments != null && segments.size() > 0) {
                // For segments [applinks, c, X], i is 0, the size of 3 passes the check, i becomes
                // 1, the type is "c" and X is the data.
                int i = segments.indexOf("applinks");
                if (segments.size() >= i + 3) {
                    ++i;
                    if (segments.get(i).equalsIgnoreCase("c")) {
                        String data = segments.get(i + 1);
                        try {
                            // If decoding fails, the raw segment is returned as the value.
                            data = new String(Crypto.decoder.decode(data), Charsets.UTF_8);
                        } catch (Exception ignored) {
                        }
                        return ApiResponse.ofValue(data);
                    } else if (segments.get(i).equalsIgnoreCase("h")) {
                        HashMap requestData = new HashMap();
                        requestData.put("waU", uri.toString());
                        ApiResult result = getServiceClient().request(requestData);
                        if (!(result instanceof ApiSuccess)) {
                            result = this.getServiceClient().request(requestData);
                        }
                        return ApiResponse.fromResult(result);
                    }
                }
            }
            // Reached when there are no segments, too few of them, or a type other than "c" or
            // "h".
            return new ApiResponse(ErrorCode.INVALID_DATA);
        }
    }

    public AppLinkTask(AppContainer container, Uri uri, ResultCallback callback) {
        super(container, callback);
        this.uri = uri;
    }

    @Override
    protected final String getTaskName() {
        return "wakeup";
    }

    @Override
    protected final int getTimeoutSeconds() {
        // This is the overall limit applied by RequestTask.createResult, and it includes the 3 s
        // poll on the no-URI path.
        return 6;
    }
}
