/*
 * Content slot for a deleted message bubble. Given a content colour and a Composer, it renders the
 * bubble frame from the captured layout spec, filled by an inner lambda built from that colour,
 * the message and the isMine flag. It skips this work when the mask and the composer allow it.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.ui.bubble.BubbleContentFrame;
import app.ui.bubble.BubbleLayoutSpec;
import dataModel.Message;

/* compiled from: DeletedMessageItem.kt */
public final class DeletedMessageLambda implements kotlin.jvm.functions.Function4 {
    public final BubbleLayoutSpec $containerSlot;
    public final boolean $isMine;
    public final Message $message;

    public DeletedMessageLambda(BubbleLayoutSpec containerSlot, Message message, boolean isMine) {
        this.$containerSlot = containerSlot;
        this.$message = message;
        this.$isMine = isMine;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        ((Color) p0).unbox_impl();
        long contentColor = ((Color) p1).unbox_impl();
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        // When the caller has not already set bit 16 or bit 32, this records whether contentColor
        // differs from its remembered value: 32 if it differs, 16 if it does not.
        if ((changed & 48) == 0) {
            changed |= composer.changed(contentColor) ? 32 : 16;
        }
        // Example: a caller mask of 128 with an unchanged colour becomes 144, and the body is
        // skipped if the composer is skipping. A mask of 0 becomes 16, so the body runs.
        if ((changed & 145) != 144 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(861371668, changed, -1, "view.component.messageViews.DeletedMessageItem.<anonymous> (DeletedMessageItem.kt:74)");
            }
            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions, so the frame receives a stable content slot.
            BubbleContentFrame.renderBubbleContent(this.$containerSlot, null, ComposableLambdaKt.rememberComposableLambda(-377732093, true, new DeletedMessageItemContent(contentColor, this.$message, this.$isMine), composer, 54), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
