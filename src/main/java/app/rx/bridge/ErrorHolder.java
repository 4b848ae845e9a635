package app.rx.bridge;

import java.util.concurrent.atomic.AtomicReference;

// Holds the errors a SourceObserver collects until it terminates.
final class ErrorHolder extends AtomicReference<Throwable> {
}
