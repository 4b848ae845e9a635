package app.install;

import app.config.InstallRequest;

import java.util.HashMap;

/**
 * The init request: the device and app facts.
 */
final class DeviceTask {
    private final DeviceInfo info;
    private final InstallRequest request;

    DeviceTask(DeviceInfo info, InstallRequest request) {
        this.info = info;
        this.request = request;
    }

    ApiResult call() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "init");
        map.put("pkg", info.getPackageName());
        map.put("ver", info.getVersionCode());
        map.put("os", info.getRelease());
        map.put("brand", info.getBrand());
        map.put("model", info.getModel());
        map.put("buildId", info.getBuildId());
        map.put("display", info.getDisplay());
        map.put("serial", info.getSerial());
        map.put("sign", info.getSignatureSha1());
        map.put("apk", info.getApkDigest());
        map.put("debug", request.isDebug());
        return info.request(map);
    }
}
