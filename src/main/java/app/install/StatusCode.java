/*
 * Fixed integer status constants that AppDataStore stores as ints; getStatusCode maps a stored int
 * back to one of these shared instances, and the package-private constructor keeps other packages
 * from making new ones.
 */
package app.install;

/**
 * Wraps a stored integer status.
 */
public final class StatusCode {
    public static final StatusCode ONE = new StatusCode(1);
    public static final StatusCode TWO = new StatusCode(2);
    public static final StatusCode MINUS_ONE = new StatusCode(-1);
    public static final StatusCode ZERO = new StatusCode(0);
    public static final StatusCode MINUS_TWO = new StatusCode(-2);
    private final int value;
    StatusCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
