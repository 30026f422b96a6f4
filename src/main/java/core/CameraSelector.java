package core;

/**
 * Picks a camera among the available ones.
 */
public class CameraSelector {
}
