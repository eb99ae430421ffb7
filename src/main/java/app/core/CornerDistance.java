/*
 * Finds how far a point lies from the farthest corner of a rectangle anchored at the origin. The
 * size is a long holding an int width in its high 32 bits and an int height in its low 32 bits.
 * The position holds float bits for x and y in the same layout. The four corners are packed as
 * Offsets and scanned, keeping the largest Euclidean distance.
 */
package app.core;

import androidx.compose.ui.geometry.Offset;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CornerDistance {
    // Largest distance from the position to any corner of the given size; 1500 when the size is empty.
    public static final float maxCornerDistance(long position, long size) {
        // The sign-preserving shift and the low-word mask below recover the two ints.
        int width = (int) (size >> 32);
        if (width == 0) {
            return 1500.0f;
        }
        int height = (int) (size & 4294967295L);
        if (height == 0) {
            return 1500.0f;
        }
        Offset[] corners = new Offset[4];
        // Each corner packs the raw float bits of x in the high word and of y in the low word, the
        // same layout the position uses.
        corners[0] = Offset.box_impl((long) (((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)));
        float widthF = width;
        corners[1] = Offset.box_impl((long) (((long) Float.floatToRawIntBits(widthF) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)));
        float heightF = height;
        corners[2] = Offset.box_impl((long) (((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(heightF) & 4294967295L)));
        corners[3] = Offset.box_impl((long) (((long) Float.floatToRawIntBits(widthF) << 32) | (Float.floatToRawIntBits(heightF) & 4294967295L)));
        Iterator it = kotlin.collections.CollectionsKt.listOf(corners).iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        long first = ((Offset) it.next()).unbox_impl();
        // Position components are stored as float bits, so they go through intBitsToFloat before
        // subtracting.
        int xBits = (int) (position >> 32);
        float dx = (float) Math.pow(Float.intBitsToFloat((int) (first >> 32)) - Float.intBitsToFloat(xBits), 2.0d);
        int yBits = (int) (position & 4294967295L);
        // Example: a 100x50 size and position (10,10) give distances of about 14.1, 90.6, 41.2 and
        // 98.5, so the result is about 98.5.
        float max = (float) Math.sqrt(dx + (float) Math.pow(Float.intBitsToFloat((int) (first & 4294967295L)) - Float.intBitsToFloat(yBits), 2.0d));
        while (it.hasNext()) {
            long corner = ((Offset) it.next()).unbox_impl();
            max = Math.max(max, (float) Math.sqrt((float) Math.pow(Float.intBitsToFloat((int) (corner >> 32)) - Float.intBitsToFloat(xBits), 2.0d) + (float) Math.pow(Float.intBitsToFloat((int) (corner & 4294967295L)) - Float.intBitsToFloat(yBits), 2.0d)));
        }
        return max;
    }
}
