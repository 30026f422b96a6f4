package core;

/**
 * Information about a camera.
 */
public interface CameraInfo {
}
