package app.camera;

/**
 * Told about a session's events.
 */
public interface SessionCallback {
}
