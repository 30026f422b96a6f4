package app.camera;

import core.ImageInfo;

/**
 * A filter of {@link ImageInfo}.
 */
public interface ImageInfoFilter {

  /**
   * Returns true if a given {@link ImageInfo} matches this filter.
   */
  boolean matches(ImageInfo imageInfo);

}
