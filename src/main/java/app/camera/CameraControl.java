package app.camera;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

import async.AsyncResult;
import capture.CaptureFailure;
import futures.FutureUtils;

/**
 * An interface for controlling operations in the camera.
 */
public interface CameraControl {
  /** An implementation that does nothing. */
  CameraControl DEFAULT = new CameraControl() {
    @Override
    public AsyncResult<List<Void>> submitCaptures(List<CaptureConfig> captures, int captureSessionTag, int sequenceTag) {
      // Completes at once with an empty list however many captures are passed; both tags are
      // ignored.
      return FutureUtils.immediateFuture(Collections.emptyList());
    }

    @Override
    public Rect getCropRect() {
      // A new empty Rect on each call, so callers may change it without affecting others.
      return new Rect();
    }

    @Override
    public Config getConfig() {
      // Returns null rather than an empty config, so callers must handle null.
      return null;
    }

    @Override
    public void cancelCaptures() {
    }

    @Override
    public void applyConfig(Config config) {
    }

    @Override
    public void setFlashMode(int flashMode) {
    }
  };

  /**
   * Submits requests to capture a sequence of photos.
   *
   * @param captures a list of {@link CaptureConfig} containing the configuration of the capture
   *                 request.
   * @return a future of the list of results.
   */
  AsyncResult<List<Void>> submitCaptures(List<CaptureConfig> captures, int captureSessionTag, int sequenceTag);

  /**
   * Cancels the submitted capture requests.
   */
  void cancelCaptures();

  /**
   * Applies the config to the camera control.
   *
   * @param config a Config.
   */
  void applyConfig(Config config);

  /**
   * Returns the current config.
   */
  Config getConfig();

  /**
   * Returns the current crop region.
   */
  Rect getCropRect();

  /** Sets the flash mode. */
  void setFlashMode(int flashMode);

  /**
   * Has no members.
   */
  public interface CaptureTag {
  }

  /**
   * Exception for a failed capture.
   */
  public final class CaptureException extends Exception {
    /**
     * The failure is neither stored nor passed on, so message and cause stay null.
     */
    public CaptureException(CaptureFailure error) {

    }
  }
}
