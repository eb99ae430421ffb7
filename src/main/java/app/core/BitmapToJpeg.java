/*
 * Encodes an optional Bitmap as a JPEG at quality 100 and returns the bytes.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToJpeg {
    public final Bitmap bitmap;

    public BitmapToJpeg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final byte[] toJpegBytes() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bitmap = this.bitmap;
            // A null bitmap yields an empty array, not null. Null comes back only when an
            // exception is caught below.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
