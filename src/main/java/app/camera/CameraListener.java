package app.camera;

/**
 * Told about a camera's events.
 */
public interface CameraListener {
}
