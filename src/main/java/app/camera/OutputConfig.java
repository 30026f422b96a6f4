package app.camera;

/**
 * The settings of one session output.
 */
public final class OutputConfig {
}
