/*
 * A Throwable with a fixed message, made only to serve as a marker value.
 */
package app.rx.bridge;

// The "terminated" marker of ErrorCollector, compared by identity.
final class TerminatedMarker extends Throwable {
    TerminatedMarker() {
        super("No further exceptions");
    }
}
