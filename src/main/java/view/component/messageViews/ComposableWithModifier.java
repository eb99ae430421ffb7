/*
 * Replays a MessageBubbleKt.MediaCaptionText call with the caption text, its two colours and the
 * modifier captured at first composition, for when the composer recomposes that scope.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWithModifier implements Function2 {
    public final String $text;
    public final long $messageMediaTextColor;
    public final long $secondaryTextColor;
    public final Modifier $modifier;
    public final int $updateChangedFlags;

    public ComposableWithModifier(String text, long messageMediaTextColor, long secondaryTextColor, Modifier modifier, int changed) {
        this.$text = text;
        this.$messageMediaTextColor = messageMediaTextColor;
        this.$secondaryTextColor = secondaryTextColor;
        this.$modifier = modifier;
        this.$updateChangedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.$text;
        // The flags are or-ed with 1 before updateChangedFlags, as in the other replay wrappers
        // here.
        MessageBubbleKt.MediaCaptionText(str, this.$messageMediaTextColor, this.$secondaryTextColor, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1));
        return Unit.INSTANCE;
    }
}
