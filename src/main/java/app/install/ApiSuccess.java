package app.install;

/**
 * An HTTP 200 reply: the server's code, data and message.
 */
final class ApiSuccess implements ApiResult {
    private final int code;
    private final String value;
    private final String msg;

    ApiSuccess(int code, String value, String msg) {
        this.code = code;
        this.value = value;
        this.msg = msg;
    }

    int getCode() {
        return code;
    }

    String getValue() {
        return value;
    }

    @Override
    public boolean isFailure() {
        return false;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
