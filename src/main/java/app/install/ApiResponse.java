/*
 * Wraps the outcome of a service call as either a string value or an ErrorCode. fromResult turns
 * an ApiResult into this form after a request, while empty and ofValue build successful responses
 * directly.
 */
package app.install;

public final class ApiResponse {
    private ErrorCode error;
    private String value;

    /**
     * An ApiSuccess with code 0 yields its value. A nonzero code, an ErrorResult and an ApiFailure
     * each get their own error code, carrying the result's message. Any other result, including
     * null, becomes an empty response without touching getMessage.
     */
    public static ApiResponse fromResult(ApiResult result) {
        ErrorCode errorCode;
        if (result instanceof ApiSuccess) {
            if (((ApiSuccess) result).getCode() == 0) {
                return new ApiResponse(((ApiSuccess) result).getValue());
            }

            errorCode = ErrorCode.REQUEST_ERROR;
        } else if (result instanceof ErrorResult) {
            errorCode = ErrorCode.REQUEST_EXCEPTION;
        } else {
            if (!(result instanceof ApiFailure)) {
                return ApiResponse.empty();
            }

            errorCode = ErrorCode.REQUEST_FAIL;
        }

        return errorCode.toResponse(result.getMessage());
    }

    private ApiResponse(String value) {
        this.value = value;
    }

    ApiResponse(ErrorCode error) {
        this.error = error;
    }

    public static ApiResponse empty() {
        return new ApiResponse("");
    }

    public static ApiResponse ofValue(String value) {
        return new ApiResponse(value);
    }


    public final String getValue() {
        return value;
    }

    public final ErrorCode getError() {
        return error;
    }
}
