/*
 * Holds a background and a foreground color as packed Compose color longs. Equality, hashing and
 * printing go through Color's helpers rather than treating them as raw numbers.
 */
package app.ui.avatar;

import androidx.compose.ui.graphics.Color;

import app.logging.LogMessageBuilder;

public final class AvatarFallbackPair {
    public final long background;
    public final long foreground;

    public AvatarFallbackPair(long background, long foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarFallbackPair)) {
            return false;
        }
        AvatarFallbackPair avatarFallbackPair = (AvatarFallbackPair) obj;
        if (Color.equals_impl0(this.background, avatarFallbackPair.background) && Color.equals_impl0(this.foreground, avatarFallbackPair.foreground)) {
            return true;
        }
        return false;
    }

    /**
     * Computed as background hash times 31 plus foreground hash, so swapping the two colors
     * usually gives a different hash. This matches equals, which also keeps the two colors in
     * order.
     */
    public final int hashCode() {
        return Color.hashCode_impl(this.foreground) + (Color.hashCode_impl(this.background) * 31);
    }

    public final String toString() {
        return LogMessageBuilder.build("AvatarFallbackPair(background=", Color.toString_impl(this.background), ", foreground=", Color.toString_impl(this.foreground), ")");
    }
}
