// Stand-in for CameraX's androidx.camera.core.ImageProcessingUtil (androidx.camera is not served
// here): copies an RGBA_8888 plane into a bitmap, honouring the plane's row stride.
package androidx.camera.core;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    private ImageProcessingUtil() {}

    public static void copyByteBufferToBitmap(Bitmap bitmap, ByteBuffer byteBuffer, int bufferStride) {
        int rowBytes = bitmap.getWidth() * 4;
        ByteBuffer source = byteBuffer.duplicate();
        source.rewind();
        if (bufferStride == rowBytes) {
            bitmap.copyPixelsFromBuffer(source);
            return;
        }
        ByteBuffer packed = ByteBuffer.allocate(rowBytes * bitmap.getHeight());
        byte[] row = new byte[rowBytes];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            source.position(y * bufferStride);
            source.get(row);
            packed.put(row);
        }
        packed.rewind();
        bitmap.copyPixelsFromBuffer(packed);
    }
}
