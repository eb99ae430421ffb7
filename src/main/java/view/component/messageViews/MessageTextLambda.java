/*
 * Holds the arguments of a mediaCaptionWithMetadata call, repeats that call with a supplied
 * Composer, and returns Unit.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageTextLambda implements kotlin.jvm.functions.Function2 {
    public final long $displayTextColor;
    public final boolean $isSendingOrSent;
    public final Message $message;
    public final Modifier.Companion $modifier;
    public final float $paddingEnd;
    public final String $text;
    /**
     * Changed mask from the original call. invoke sets its lowest bit before updateChangedFlags so
     * the repeated call runs rather than skipping.
     */
    public final int $updateChanged$iv;

    public MessageTextLambda(String text, Message message, boolean isSendingOrSent, long displayTextColor, float paddingEnd, Modifier.Companion modifier, int changed) {
        this.$text = text;
        this.$message = message;
        this.$isSendingOrSent = isSendingOrSent;
        this.$displayTextColor = displayTextColor;
        this.$paddingEnd = paddingEnd;
        this.$modifier = modifier;
        this.$updateChanged$iv = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Arguments go back in constructor order: text, message, send flag, colour, end padding,
        // modifier.
        MessageBubbleKt.mediaCaptionWithMetadata(this.$text, this.$message, this.$isSendingOrSent, this.$displayTextColor, this.$paddingEnd, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$iv | 1));
        return kotlin.Unit.INSTANCE;
    }
}
