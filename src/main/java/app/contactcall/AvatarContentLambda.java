/*
 * Restart lambda for a composable: it keeps the arguments of one
 * SelectContactComponents.SelectContactContent call and, when invoked with a Composer, calls it
 * again with those same values.
 */
package app.contactcall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Recomposition callback that redraws SelectContactComponents.SelectContactContent.
 */
public final class AvatarContentLambda implements kotlin.jvm.functions.Function2 {
    public final Painter painter;
    public final long primaryColor;
    public final long secondaryColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier.Companion modifier;
    /**
     * Changed-flag bits from the original call; invoke ORs in 1 before passing them through
     * updateChangedFlags, so a stored 4 becomes 5.
     */
    public final int changedFlags;

    public AvatarContentLambda(Painter painter, long primaryColor, long secondaryColor, kotlin.jvm.functions.Function0 onClick, Modifier.Companion modifier, int changedFlags) {
        this.painter = painter;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SelectContactComponents.SelectContactContent(this.painter, this.primaryColor, this.secondaryColor, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));

        // Returns Unit as the Function2 contract needs; the composable's result is its effect on
        // the composer.
        return kotlin.Unit.INSTANCE;
    }
}
