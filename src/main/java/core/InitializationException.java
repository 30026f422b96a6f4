package core;

/**
 * The camera stack could not be set up.
 */
public class InitializationException extends Exception {
}
