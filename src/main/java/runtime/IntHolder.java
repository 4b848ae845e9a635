/*
 * A single int cell, read and written through its public field.
 */
package runtime;

// A mutable int shared between callers.
public final class IntHolder {
    public int value;
}
