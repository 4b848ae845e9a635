/*
 * Two guards that differ only in their messages: one for parameters, one for other expressions.
 */
package runtime;

// Null checks for parameters and expression values: a null throws a NullPointerException naming it.
public final class NullChecks {

    private NullChecks() {
    }

    public static void requireParameter(Object value, String name) {
        if (value == null) {
            // e.g. requireParameter(null, "id") throws "Parameter specified as non-null is null:
            // id".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireValue(Object value, String expression) {
        if (value == null) {
            // e.g. requireValue(null, "name") throws "name must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
