/*
 * An image gives access to its metadata, and through it to its tags.
 */
package core;

/**
 * An image with its metadata.
 */
public interface ImageProxy {
    ImageInfo getImageInfo();
}
