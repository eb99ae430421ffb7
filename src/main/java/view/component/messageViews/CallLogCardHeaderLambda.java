/*
 * Holds the arguments of a mediaCaptionText call and, when invoked with a Composer, makes that
 * call again with them and returns Unit.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CallLogCardHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final String $callTypeText;
    public final long $iconTint;
    public final Modifier.Companion $modifier;
    public final int $updateChanged$iv;
    public final long $textColor;

    /**
     * The parameter order is text, textColor, iconTint, which matches the order of the call in
     * invoke.
     */
    public CallLogCardHeaderLambda(String callTypeText, long textColor, long iconTint, Modifier.Companion modifier, int changed) {
        this.$callTypeText = callTypeText;
        this.$textColor = textColor;
        this.$iconTint = iconTint;
        this.$modifier = modifier;
        this.$updateChanged$iv = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The captured changed mask gets its lowest bit set before updateChangedFlags, which
        // forces mediaCaptionText to run instead of skipping.
        MessageBubbleKt.mediaCaptionText(this.$callTypeText, this.$textColor, this.$iconTint, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$iv | 1));
        return kotlin.Unit.INSTANCE;
    }
}
