/*
 * Immutable pair of a name and an enabled flag; the package-private constructor means only code in
 * this package creates one.
 */
package app.install;

/**
 * Name paired with a boolean flag.
 */
public final class NamedFlag {
    private final String name;
    private final boolean enabled;

    public final String getName() {
        return name;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
