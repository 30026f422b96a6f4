package core;

/**
 * A use of the camera (preview, capture ...).
 */
public abstract class UseCase {
    /** Told about the state changes of use cases. */
    public interface StateChangeCallback {
    }
}
