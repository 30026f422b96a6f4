/*
 * Extends CameraInfo with camera id, lens facing, observable state, and listeners registered with
 * an Executor and later removed.
 */
package app.camera;

import java.util.concurrent.Executor;

import core.CameraInfo;
import state.ObservableState;

public interface CameraInfoInternal extends CameraInfo {

    void addListener(Executor executor, CameraListener cameraListener);

    String getCameraId();

    Integer getLensFacing();

    void removeListener(CameraListener cameraListener);

    ObservableState getStateObservable();
}
