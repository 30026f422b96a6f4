/*
 * Provider interface that builds a CameraFactory from a Context, camera config and available
 * camera ids.
 */
package app.camera;

import android.content.Context;

import java.util.Set;

import core.InitializationException;

public interface CameraFactory {
  public interface FactoryProvider {
    CameraFactory create(Context context, Object cameraConfig, Set<String> availableCameraIds)
                    throws InitializationException;
  }
}
