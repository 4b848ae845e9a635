package app.install;

/**
 * A register event, or a session event with the time spent in the foreground (ms).
 */
final class EventMessage {
    String type;
    long duration;
    long time;

    static EventMessage create() {
        EventMessage event = new EventMessage();
        event.type = "register";
        return event;
    }

    static EventMessage create(long duration) {
        EventMessage event = new EventMessage();
        event.type = "session";
        event.duration = duration;
        return event;
    }

    void stamp() {
        time = System.currentTimeMillis();
    }
}
