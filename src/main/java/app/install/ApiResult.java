package app.install;

/**
 * Outcome of one request to the attribution server.
 */
interface ApiResult {
    boolean isFailure();

    String getMessage();
}
