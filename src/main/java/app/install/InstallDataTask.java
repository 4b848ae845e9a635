package app.install;

import java.util.HashMap;

/**
 * Asks the server for the install data matched to this device and its clipboard token.
 */
final class InstallDataTask extends RequestTask {
    private final HashMap<String, Object> map = new HashMap<>();

    InstallDataTask(AppContainer container, ResultCallback callback) {
        super(container, callback);
    }

    void init() {
        map.put("type", "install");
    }

    @Override
    protected ApiResponse performRequest() {
        map.put("pb", getDataStore().getPbData().serialize());
        ApiResult result = getServiceClient().request(map);
        if (!(result instanceof ApiSuccess)) {
            result = getServiceClient().request(map);
        }
        return ApiResponse.fromResult(result);
    }

    @Override
    protected String getTaskName() {
        return "install";
    }

    @Override
    protected int getTimeoutSeconds() {
        return 10;
    }
}
