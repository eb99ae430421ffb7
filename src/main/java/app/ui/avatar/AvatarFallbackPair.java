/*
 * Holds a background and a foreground color as packed Compose color longs. Equality and hashing
 * compare the packed values (as Color's own do); printing goes through Color's text.
 */
package app.ui.avatar;

import app.theme.AppThemeKt;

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
        if (this.background == avatarFallbackPair.background && this.foreground == avatarFallbackPair.foreground) {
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
        return Long.hashCode(this.foreground) + (Long.hashCode(this.background) * 31);
    }

    public final String toString() {
        return "AvatarFallbackPair(background=" + AppThemeKt.colorText(this.background) + ", foreground=" + AppThemeKt.colorText(this.foreground) + ")";
    }
}
