/*
 * Image metadata exposes its tags through a TagBundle.
 */
package core;

/**
 * Metadata of an image.
 */
public interface ImageInfo {
    TagBundle getTagBundle();
}
