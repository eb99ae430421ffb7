/*
 * Declares one accessor for a path string; CameraBindContinuation only checks whether cameraStateA
 * holds one.
 */
package app.chat.camera;

public interface FilePathProvider {
    String getPath();
}
