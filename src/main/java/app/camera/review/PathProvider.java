/*
 * Supplies a path string; a non-null provider in pathState picks CameraBindCoroutine's first
 * branch.
 */
package app.camera.review;

public interface PathProvider {
    public abstract String getPath();
}
