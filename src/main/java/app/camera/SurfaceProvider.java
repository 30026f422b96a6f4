/*
 * Subclasses supply the stream's Surface asynchronously; callers get it through the returned
 * AsyncResult.
 */
package app.camera;

import android.view.Surface;

import async.AsyncResult;

/**
 * Provides the surface a camera stream draws into.
 */
public abstract class SurfaceProvider {
    public abstract AsyncResult<Surface> provideSurface();
}
