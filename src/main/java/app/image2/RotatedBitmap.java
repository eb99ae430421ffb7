/*
 * Pairs a non-null bitmap with a rotation that must be 0, 90, 180 or 270 degrees. Width and height
 * are read once at construction, so they stay fixed even if the mutable bitmap field is later
 * replaced.
 */
package app.image2;

import android.graphics.Bitmap;

import com.google.android.gms.common.internal.Preconditions;

/** A bitmap that is rotated. */
public final class RotatedBitmap {
  public final int width;
  public final int height;
  /** The rotation of the bitmap in degrees. */
  public final int rotation;
  /**
   * The only constructor always sets this to -1.
   */
  public final int sourceIndex;
  public volatile Bitmap bitmap;

  public RotatedBitmap(Bitmap bitmap, int rotation) {
    this.bitmap = Preconditions.checkNotNull(bitmap);
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    Preconditions.checkArgument(
        (rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270),
        "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    this.rotation = rotation;
    this.sourceIndex = -1;
  }
}
