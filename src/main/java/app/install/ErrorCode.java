package app.install;

/**
 * Error handed to a task's callback and to the result listener.
 */
public final class ErrorCode {
    public static final ErrorCode REQUEST_TIMEOUT = new ErrorCode(-1, "request timeout");
    public static final ErrorCode REQUEST_FAIL = new ErrorCode(-2, "request fail");
    public static final ErrorCode REQUEST_ERROR = new ErrorCode(-3, "request error");
    public static final ErrorCode REQUEST_EXCEPTION = new ErrorCode(-4, "request exception");
    public static final ErrorCode INIT_ERROR = new ErrorCode(-5, "init error");
    public static final ErrorCode INVALID_DATA = new ErrorCode(-6, "invalid data");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    ApiResponse toResponse() {
        return new ApiResponse(this);
    }

    // Keeps the code and carries the given message (e.g. the stored init message).
    ApiResponse toResponse(String msg) {
        return new ApiResponse(msg == null ? this : new ErrorCode(code, msg));
    }
}
