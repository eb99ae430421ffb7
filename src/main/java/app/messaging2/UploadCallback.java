package app.messaging2;

/**
 * Declares no members; it serves only as a type to implement.
 */
public interface UploadCallback {
}
