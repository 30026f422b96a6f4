package app.camera;

/**
 * The settings cameras are created with.
 */
public final class CameraFactoryConfig {
}
