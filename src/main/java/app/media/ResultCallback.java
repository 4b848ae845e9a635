package app.media;

// Callback handed through to a TaskHost's action.
public interface ResultCallback {
}
