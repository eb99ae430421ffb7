/*
 * Marker interface that adds no members beyond those of ImageResult2.
 */
package app.source;

public abstract interface ReadableSource extends ImageResult2 {
}
