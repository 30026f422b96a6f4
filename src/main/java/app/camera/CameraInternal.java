package app.camera;

import java.util.Collection;

import core.Camera;
import core.CameraInfo;
import core.UseCase;

public interface CameraInternal extends Camera, UseCase.StateChangeCallback {
  /**
   * Sets whether this camera should be closed or opened.
   */
  void setActive(boolean active);

  /** Gets the {@link CameraInfoInternal} associated with this camera. */
  CameraInfoInternal getCameraInfoInternal();

  /**
   * Takes the attached use cases as a collection; onUseCasesDetached is its counterpart.
   */
  void onUseCasesAttached(Collection<UseCase> useCases);

  void onUseCasesDetached(Collection<UseCase> useCases);

  /** Sets the camera configuration. */
  void setCameraConfig(MutableConfig cameraConfig);

  CameraInfo getCameraInfo();

  StateObservable<InternalState> getStateObservable();

  CameraControl getCameraControl();

  /**
   * isActive is true only for OPENING, OPEN, CLOSING and RELEASING; PENDING_OPEN, CLOSED and
   * RELEASED report false.
   */
  public enum InternalState {
    PENDING_OPEN(/*isActive=*/ false),
    OPENING(/*isActive=*/ true),
    OPEN(/*isActive=*/ true),
    CLOSING(/*isActive=*/ true),
    CLOSED(/*isActive=*/ false),
    RELEASING(/*isActive=*/ true),
    RELEASED(/*isActive=*/ false);

    public final boolean isActive;

    InternalState(boolean isActive) {
      this.isActive = isActive;
    }
  }
}
