package app.rx.bridge;

// The "terminated" marker of ErrorCollector, compared by identity.
final class ObjectPool extends Throwable {
    ObjectPool() {
        super("No further exceptions");
    }
}
