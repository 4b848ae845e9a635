/*
 * Abstract source exposing an enabled check plus primary and secondary string values for
 * subclasses to supply.
 */
package app.install;

public abstract class StatusSource {
    public abstract boolean isEnabled();
    protected abstract String getSecondaryValue();
    protected abstract String getPrimaryValue();
}
