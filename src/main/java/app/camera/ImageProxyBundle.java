/*
 * Looks up a capture's image by its int id, answering asynchronously; getCaptureIds lists the ids
 * the bundle holds.
 */
package app.camera;

import java.util.List;

import async.AsyncResult;
import core.ImageProxy;

/**
 * Images of a capture, by capture id.
 */
public interface ImageProxyBundle {
    /** The image with that capture id; a failed result when the bundle has none. */
    AsyncResult<ImageProxy> getImageProxy(int captureId);

    List<Integer> getCaptureIds();
}
