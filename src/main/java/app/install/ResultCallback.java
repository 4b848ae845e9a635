package app.install;

/**
 * Receives the response of a task.
 */
public interface ResultCallback {
    /**
     * Called with the response that a task produced.
     */
    void onResult(ApiResponse resp);
}
