/*
 * A value pair made of a packed Offset and a packed Size, each held in a long. Its equality,
 * hashing and text are built from Compose's inline-class helpers.
 */
package compose.image;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import app.player.StringConcat;

public final class CachedPositionAndSize {

    public final long position;

    public final long size;

    public CachedPositionAndSize(long j, long j2) {
        this.position = j;
        this.size = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedPositionAndSize)) {
            return false;
        }
        CachedPositionAndSize cachedPositionAndSize = (CachedPositionAndSize) obj;
        long j = cachedPositionAndSize.position;
        // The position is checked first; the sizes are compared only when the positions match.
        if (!(Offset.equals_impl0(this.position, j))) {
            return false;
        }
        if (!Size.equals_impl0(this.size, cachedPositionAndSize.size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the offset hash times 31 plus the size hash, so pairs that are equal hash
        // alike.
        return Size.hashCode_impl(this.size) + (Offset.hashCode_impl(this.position) * 31);
    }

    @Override
    public final String toString() {
        return StringConcat.concat("CachedPositionAndSize(position=", Offset.toString_impl(this.position), ", size=", Size.toString_impl(this.size), ")");
    }
}
