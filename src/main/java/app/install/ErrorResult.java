/*
 * Failed ApiResult: isFailure always returns true, and the message is the wrapped exception's
 * message, which may be null.
 */
package app.install;

/**
 * Failed result wrapping an exception.
 */
public final class ErrorResult implements ApiResult {
    private final Exception error;

    public ErrorResult(Exception e) {
        this.error = e;
    }

    @Override
    public final boolean isFailure() {
        return true;
    }

    @Override
    public final String getMessage() {
        return error.getMessage();
    }
}
