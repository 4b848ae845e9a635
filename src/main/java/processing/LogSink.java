/*
 * A two-method logging target, one taking a throwable.
 */
package processing;

import java.util.logging.Level;

/** Takes log messages at java.util.logging levels. */
public interface LogSink {

    void log(Level level, String message);

    void log(Level level, String message, Throwable thrown);
}
