/*
 * Replays a VoiceMessageItemKt.VoiceFooterLeading call with the sending and failure state, icon
 * alignment flag, bubble widths in dp, two nullable Long values, content colour and modifier
 * captured at first composition. invoke ignores the int it receives and forwards every stored
 * value in constructor order.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWithSizes implements Function2 {
    public final boolean $isSending;
    public final boolean $isFailed;
    public final boolean $alignMediaDimmedIcon;
    public final float $bubbleWidthDp;
    public final float $maxBubbleWidthDp;
    /**
     * Both boxed Longs, this and $static, may be null and are forwarded without checks.
     */
    public final Long $value;
    public final Long $static;
    public final long $contentColor;
    public final Modifier $modifier;
    public final int $updateChangedFlags;

    public ComposableWithSizes(boolean isSending, boolean isFailed, boolean alignMediaDimmedIcon, float bubbleWidthDp, float maxBubbleWidthDp, Long value, Long staticValue, long contentColor, Modifier modifier, int changed) {
        this.$isSending = isSending;
        this.$isFailed = isFailed;
        this.$alignMediaDimmedIcon = alignMediaDimmedIcon;
        this.$bubbleWidthDp = bubbleWidthDp;
        this.$maxBubbleWidthDp = maxBubbleWidthDp;
        this.$value = value;
        this.$static = staticValue;
        this.$contentColor = contentColor;
        this.$modifier = modifier;
        this.$updateChangedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag word gets bit 1 set through | 1 before updateChangedFlags, while the int
        // argument above is only null-checked by getClass.
        VoiceMessageItemKt.VoiceFooterLeading(this.$isSending, this.$isFailed, this.$alignMediaDimmedIcon, this.$bubbleWidthDp, this.$maxBubbleWidthDp, this.$value, this.$static, this.$contentColor, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1));
        return Unit.INSTANCE;
    }
}
