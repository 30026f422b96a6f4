package app.camera;

import java.util.Collections;
import java.util.List;

import async.AsyncResult;
import core.ImageInfo;
import core.ImageProxy;
import futures.FutureUtils;
import futures.ImmediateFuture;

/** An implementation of ImageProxyBundle that contains a single ImageProxy. */
public final class TaggedImageProxy implements ImageProxyBundle {
  public final ImageProxy imageProxy;
  public final int captureId;

  /**
   * Reads the capture id from the tag bundle under captureTag; throws IllegalArgumentException
   * when there is no ImageInfo or no tag.
   */
  public TaggedImageProxy(ImageProxy imageProxy, String captureTag) {
    ImageInfo imageInfo = imageProxy.getImageInfo();

    if (imageInfo == null) {
      throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
    }

    // Throws ClassCastException if the value stored under captureTag is not an Integer.
    Integer tag = (Integer) imageInfo.getTagBundle().tags.get(captureTag);

    if (tag == null) {
      throw new IllegalArgumentException("ImageProxy has no associated tag");
    }

    // Unboxed once here, so captureId stays fixed for the life of the object.
    this.captureId = tag;
    this.imageProxy = imageProxy;
  }

  /**
   * Returns the ImageProxy with the supplied captureId, which for this class must be the tag of the
   * contained ImageProxy.
   *
   * <p>A captureId that doesn't match the tag of the ImageProxy this class holds will result in
   * failure of the returned future.
   */
  @Override
  public AsyncResult<ImageProxy> getImageProxy(int captureId) {
    if (captureId != this.captureId) {
      final IllegalArgumentException exception =
              new IllegalArgumentException("Capture id does not exist in the bundle");
      // A mismatch is reported through a failed future, not a thrown exception.
      return new ImmediateFuture.FailedFuture<>(exception);
    }
    return FutureUtils.immediateFuture(imageProxy);
  }

  /**
   * {@inheritDoc}
   *
   * @return a list containing the tag of the contained ImageProxy
   */
  @Override
  public List<Integer> getCaptureIds() {
    // Always exactly one id.
    return Collections.singletonList(captureId);
  }
}
