// Stand-in for CameraX's androidx.camera.core.ImageProxy (androidx.camera is not served here): one
// frame handed to an analyzer; it must be closed for the next frame to come.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    int getFormat();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
