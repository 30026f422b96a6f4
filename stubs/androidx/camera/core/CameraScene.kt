// Stand-in for the camera hardware (no CameraX device exists here): the text in front of the lens.
// Preview frames and captured pictures are made from it; empty means a blank scene.
package androidx.camera.core

object CameraScene {
    @Volatile
    var text: String = ""
}
