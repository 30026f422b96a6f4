package capture;

/**
 * A capture request that the camera could not complete.
 */
public class CaptureFailure {
}
