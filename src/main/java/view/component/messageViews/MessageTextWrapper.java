/*
 * Replays a MediaCaptionWithMetadata call on recomposition. The constructor captures the caption
 * text, message, ownership flag, timestamp, width limit and modifier. invoke passes them back in
 * that order, together with the Composer it is handed.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageTextWrapper implements Function2 {
    public final String $text;
    public final Message $message;
    public final boolean $isMine;
    public final long $timestamp;
    public final float $maxWidth;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public MessageTextWrapper(String text, Message message, boolean isMine, long timestamp, float maxWidth, Modifier.Companion companion, int changed) {
        this.$text = text;
        this.$message = message;
        this.$isMine = isMine;
        this.$timestamp = timestamp;
        this.$maxWidth = maxWidth;
        this.$modifier = companion;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer must be the first argument; the cast fails on anything else.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        String text = this.$text;
        Message message = this.$message;
        boolean isMine = this.$isMine;
        long timestamp = this.$timestamp;
        float maxWidth = this.$maxWidth;
        Modifier.Companion companion = this.$modifier;
        // The caller's own int argument is ignored, so only this captured word, with bit 0 set,
        // reaches the callee. For example, a captured 2 becomes 3 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessageBubbleKt.MediaCaptionWithMetadata(text, message, isMine, timestamp, maxWidth, companion, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
