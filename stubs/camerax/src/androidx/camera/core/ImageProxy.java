// Stand-in for CameraX's androidx.camera.core.ImageProxy (androidx.camera is not served here): one
// frame handed to an analyzer; it must be closed for the next frame to come. Its planes hold the
// pixels: one for RGBA_8888 and JPEG, three (Y, U, V) for YUV_420_888.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();

    /** One plane of a frame: its bytes and how they are laid out. */
    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
