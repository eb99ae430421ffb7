/*
 * Captures every argument of one avatar render so Compose can call renderEntityAvatar again with a
 * fresh Composer when this scope recomposes. The fields are passed back in the same order they
 * were captured, so constructor and call must stay aligned if a parameter is added.
 */
package app.ui.avatar;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class EntityAvatarContent implements Function2 {
    public final ContentScale contentScale;
    public final int extraFlags;
    public final String fallbackDescription;
    public final String fallbackText;
    public final String imageUrl;
    public final String initials;
    public final String label;
    public final Modifier modifier;
    public final float size;
    public final RoundedCornerShape shape;
    public final int updateChangedFlags;

    public EntityAvatarContent(Modifier modifier, String label, String initials, String imageUrl, String fallbackText, String fallbackDescription, ContentScale contentScale, float size, RoundedCornerShape roundedCornerShape, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.label = label;
        this.initials = initials;
        this.imageUrl = imageUrl;
        this.fallbackText = fallbackText;
        this.fallbackDescription = fallbackDescription;
        this.contentScale = contentScale;
        this.size = size;
        this.shape = roundedCornerShape;
        this.updateChangedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the saved flags and passes the result through updateChangedFlags.
        // extraFlags goes through untouched.
        EntityAvatarKt.renderEntityAvatar(this.modifier, this.label, this.initials, this.imageUrl, this.fallbackText, this.fallbackDescription, this.contentScale, this.size, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.updateChangedFlags | 1), this.extraFlags);
        // Returns Unit.INSTANCE whatever the render did.
        return Unit.INSTANCE;
    }
}
