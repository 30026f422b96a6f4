package core;

/**
 * The camera could not be reached.
 */
public class CameraUnavailableException extends Exception {
}
