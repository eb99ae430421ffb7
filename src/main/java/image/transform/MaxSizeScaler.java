/*
 * Implements ImageTransform as a single capping step that returns the same object whenever no
 * limit is exceeded.
 */
package image.transform;

import graphics.ShaderAttribute;

// Downscales so the size fits within 1920, keeping the aspect ratio and even dimensions.
public final class MaxSizeScaler implements ImageTransform {
    @Override
    public final ShaderAttribute apply(ShaderAttribute size) {
        int maxPixels = 1920;
        int maxPictures = Integer.MAX_VALUE;
        // Only a strictly greater value triggers scaling, so b equal to 1920 passes through
        // unchanged.
        if (size.b > maxPixels || size.a > maxPictures) {
            float rollScale = (float)size.b / (float)size.a;
            float heightScale = (float)size.a / (float)maxPictures;
            float widthScale = (float)size.b / (float)maxPixels;
            int nh = maxPictures;
            int pixels = maxPixels;
            // The larger ratio decides which side is pinned to its limit; for example, b=2560 and
            // a=20 give rollScale 128, so nh = (int)(1920/128) = 15.
            if (heightScale >= widthScale) {
                pixels = (int)((float)maxPictures * rollScale);
            } else {
                nh = (int)((float)maxPixels / rollScale);
            }
            if (pixels % 2 != 0) {
                pixels--;
            }
            // Odd results are trimmed down by one, so the 15 above becomes 14.
            if (nh % 2 != 0) {
                nh--;
            }
            return new ShaderAttribute(pixels, nh, 3);
        }
        return size;
    }
}
