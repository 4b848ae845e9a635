package app.install;

/**
 * A reply with an HTTP status other than 200.
 */
final class ApiFailure implements ApiResult {
    private final int status;
    private final String msg;

    ApiFailure(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    @Override
    public boolean isFailure() {
        return true;
    }

    @Override
    public String getMessage() {
        return status + " " + msg;
    }
}
