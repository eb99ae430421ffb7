/*
 * Marker interface with no members, implemented by upload failure kinds such as VideoTooLarge.
 */
package app.messaging2;

public interface UploadError {
}
