package app.camera;

import core.CameraInfo;

/**
 * An interface to control a session.
 */
public interface SessionProcessor {
  void open();

  void close();

  /**
   * Associates a configuration with the session.
   *
   * @param config the config to set
   */
  void setConfig(Config config);

  /**
   * Creates a new request for the session.
   */
  SessionRequest createRequest(
      CameraInfo cameraInfo,
      OutputConfig previewOutput,
      OutputConfig captureOutput,
      OutputConfig streamOutput);

  /** Sets the session callback. */
  void setCallback(SessionCallback callback);

  /**
   * The int result is returned as is; its meaning is up to the implementation.
   */
  int startCapture(SessionArgs args);

  int stopCapture(SessionArgs args);

  /**
   * Has no members; any implementation can be passed to startCapture and stopCapture.
   */
  public interface SessionArgs {};
}
