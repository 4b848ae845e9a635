/*
 * A single callback invoked with no arguments when work finishes.
 */
package callbacks;

public interface CompletionBlock {
    void onComplete();
}
