package app.camera;

import android.view.Surface;

import async.AsyncResult;
import futures.FutureUtils;

/**
 * A SurfaceProvider whose surface is always null.
 */

public final class NullSurfaceProvider extends SurfaceProvider {

  @Override
  public AsyncResult<Surface> provideSurface() {
    // Completes immediately with a null Surface, never a usable one.
    return FutureUtils.immediateFuture(null);
  }
}
