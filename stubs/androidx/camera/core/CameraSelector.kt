// Stand-in for CameraX's CameraSelector: which lens to use.
package androidx.camera.core

/**
 * A builder given no lens picks the back one here; CameraX's applies no lens filter.
 */
class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int): Builder {
            this.lensFacing = lensFacing
            return this
        }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}
