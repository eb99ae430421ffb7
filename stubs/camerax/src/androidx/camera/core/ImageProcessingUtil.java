// Stand-in for CameraX's androidx.camera.core.ImageProcessingUtil (androidx.camera is not served
// here): copies an RGBA_8888 plane into a bitmap, honouring the plane's row stride, and converts a
// YUV_420_888 frame into an ARGB_8888 bitmap (BT.601, video range).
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

    /** Converts a YUV_420_888 frame into an ARGB_8888 bitmap of the same size. */
    public static Bitmap convertYUVToBitmap(ImageProxy image) {
        // The frame format is not checked here, so any frame is read as three planes, whereas
        // CameraX throws IllegalArgumentException for a frame that is not YUV_420_888.
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int uRow = planes[1].getRowStride();
        int uPixel = planes[1].getPixelStride();
        int vRow = planes[2].getRowStride();
        int vPixel = planes[2].getPixelStride();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int luma = (y.get(row * yRow + col * yPixel) & 0xff) - 16;
                int cb = (u.get((row / 2) * uRow + (col / 2) * uPixel) & 0xff) - 128;
                int cr = (v.get((row / 2) * vRow + (col / 2) * vPixel) & 0xff) - 128;
                int c = 298 * Math.max(luma, 0);
                int r = clamp((c + 409 * cr + 128) >> 8);
                int g = clamp((c - 100 * cb - 208 * cr + 128) >> 8);
                int b = clamp((c + 516 * cb + 128) >> 8);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
