package app.install;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * Sends register and session events once init has succeeded.
 */
final class EventHandler extends Handler {
    private final AppContainer container;

    EventHandler(Looper looper, AppContainer container) {
        super(looper);
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 21) {
            return;
        }
        EventMessage event = (EventMessage) msg.obj;
        ConfigStore gate = container.getConfigStore();
        gate.setTaskInfo("event", 30);
        if (!gate.isAvailable() || !gate.isInitialized()) {
            SdkUtils.log("event dropped: " + event.type);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", event.type);
        map.put("time", event.time);
        map.put("duration", event.duration);
        DeviceInfo client = container.getServiceClient();
        if (!(client.request(map) instanceof ApiSuccess)) {
            client.request(map);
        }
    }
}
