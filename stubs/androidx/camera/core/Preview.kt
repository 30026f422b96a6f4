// Stand-in for CameraX's Preview use case: once bound, it hands the scene's frames to its surface
// provider.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    /** Receives the frames of a bound preview. */
    fun interface SurfaceProvider {
        /**
         * Frames arrive here as the scene text, not as CameraX's surface requests.
         */
        fun onFrame(sceneText: String)
    }

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        if (bound) onBound()
    }

    override fun onBound() {
        surfaceProvider?.onFrame(CameraScene.text)
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}
