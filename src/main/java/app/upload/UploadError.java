/*
 * A marker interface with no members, implemented by upload error types such as
 * VideoTooLargeError.
 */
package app.upload;

public interface UploadError {}
