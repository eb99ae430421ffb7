/*
 * Draws the body of a call-log message bubble as a Compose lambda that takes a background color, a
 * content color, a composer and change flags. It stores the bubble's layout spec, icon, texts,
 * colors, callbacks, message and selection state. On each call it bundles these with the content
 * color into an inner CallLogMessageItemContent lambda, and BubbleContentFrame.renderBubbleContent
 * draws that lambda inside the bubble frame. Only the content color is read from the call
 * arguments.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.ui.bubble.BubbleContentFrame;
import app.ui.bubble.BubbleLayoutSpec;
import app.ui.bubble.BubbleLayoutTokens;
import org.jetbrains.compose.resources.DrawableResource;
import dataModel.Message;

public final class CallLogMessageItemContent2 implements Function4 {
    public final BubbleLayoutSpec layoutSpec;
    public final DrawableResource icon;
    public final String title;
    public final String subtitle;
    public final CallLogCardColors colors;
    public final BubbleLayoutTokens layoutTokens;
    public final Function1 onReply;
    public final boolean isOutgoing;
    public final Function1 onRetry;
    public final Message message;
    public final boolean isSelected;

    public CallLogMessageItemContent2(BubbleLayoutSpec layoutSpec, DrawableResource icon, String title, String subtitle, CallLogCardColors colors, BubbleLayoutTokens layoutTokens, Function1 onReply, boolean isOutgoing,
            Function1 onRetry, Message message, boolean isSelected) {
        this.layoutSpec = layoutSpec;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.colors = colors;
        this.layoutTokens = layoutTokens;
        this.onReply = onReply;
        this.isOutgoing = isOutgoing;
        this.onRetry = onRetry;
        this.message = message;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object backgroundColor, Object contentColor, Object composerArg, Object changedArg) {
        // Color is an inline value class, so the boxed argument is unwrapped to its packed long
        // before it is compared or passed on.
        long color = ((Color) contentColor).unbox_impl();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Bits 4 and 5 hold the known change state of the content color. When neither bit is set,
        // the composer is asked, and 32 is added if the color changed or 16 if it did not.
        if ((changed & 0x30) == 0) {
            changed |= composer.changed(color) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 144 and the composer allows
        // skipping. That value means the color was reported unchanged (16), bit 7 is set and the
        // force bit 0 is clear. For example, flags 0x90 with skipping on jump straight to the
        // group end.
        if ((changed & 0x91) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-586032888, changed, -1,
                        "view.component.messageViews.CallLogMessageItem.<anonymous> (CallLogMessageItem.kt:157)");
            }
            // The inner lambda is remembered under a fixed key so recompositions reuse it. It
            // captures the unboxed color, so the card's icon and text take the bubble's content
            // color.
            ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(702861943, true,
                    new CallLogMessageItemContent(icon, title, subtitle, colors, layoutTokens, onReply, isOutgoing, onRetry, message, isSelected, color), composer, 54);
            BubbleContentFrame.renderBubbleContent(layoutSpec, null, lambda, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
