package app.camera;

import android.content.Context;

import java.util.Set;

import core.CameraSelector;
import core.CameraUnavailableException;
import core.InitializationException;

/**
 * Repository for the cameras in the device.
 */
public interface CameraRepository {

  /**
   * Retrieves the CameraInternal object based on camera id.
   *
   * @param cameraId the camera id.
   * @return CameraInternal object which wraps a camera device.
   */
  CameraInternal getCamera(String cameraId) throws CameraUnavailableException;

  /**
   * Returns the config used to create the cameras.
   */
  Object getCameraConfig();

  /**
   * Retrieve the ids of the available cameras in the device.
   *
   * @return A set of the available cameras ids.
   */
  public Set<String> getAvailableCameraIds();

  /** A provider interface to create a {@link CameraRepository} instance. */
  public interface RepositoryFactory {

    /**
     * Creates a {@link CameraRepository} instance.
     *
     * @param context the context of the application
     * @param camerasConfig the config used to create the cameras
     * @param optionVerifier see {@link CameraSelector}
     */
    CameraRepository create(Context context,  CameraFactoryConfig camerasConfig,
                            CameraSelector optionVerifier)
        throws InitializationException;
  }
}
