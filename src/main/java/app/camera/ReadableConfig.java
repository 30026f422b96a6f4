package app.camera;

/**
 * A config whose options can be read.
 */
public interface ReadableConfig extends Config {
}
