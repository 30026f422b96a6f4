package core;

/**
 * A camera the use cases are attached to.
 */
public interface Camera {
}
