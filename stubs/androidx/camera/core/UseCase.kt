// Stand-in for CameraX's UseCase: what ProcessCameraProvider binds to the camera.
package androidx.camera.core

abstract class UseCase {
    /** Set while the use case is bound to the camera. */
    @Volatile
    internal var bound = false

    internal open fun onBound() {}
}
