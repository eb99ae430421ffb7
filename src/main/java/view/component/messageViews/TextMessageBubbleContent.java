/*
 * Supplies the body of a text message bubble. It is called with two colors, a composer and change
 * flags, and it lays out a BubbleLayout.Bubble whose inner content is a cached
 * TextMessageContentLambda. The captured layout, preview, message, text, style, callbacks, content
 * color and action pass straight through to that lambda, together with the second color of each
 * call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import bubble.BubbleLayout;
import bubble.LayoutResult;
import dataModel.LinkPreview;
import dataModel.Message;

public final class TextMessageBubbleContent implements Function4 {

    public final LayoutResult layoutResult;

    public final LinkPreview linkPreview;

    public final Message message;

    public final String text;

    public final Function0 onAction;

    public final boolean enabled;

    public final TextStyle textStyle;

    public final Function1 primaryCallback;

    public final Function1 secondaryCallback;

    public final long contentColor;

    /**
     * Constructor parameters are not in field order: enabled and onAction come last. Callers must
     * follow this signature.
     */
    public TextMessageBubbleContent(LayoutResult layoutResult, LinkPreview linkPreview, Message message, String text, TextStyle textStyle, Function1 primaryCallback, Function1 secondaryCallback, long contentColor, boolean enabled, Function0 onAction) {
        this.layoutResult = layoutResult;
        this.linkPreview = linkPreview;
        this.message = message;
        this.text = text;
        this.onAction = onAction;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object firstColor, Object secondColor, Object composerArg, Object flagsArg) {
        ((Color) firstColor).unbox_impl();
        long color = ((Color) secondColor).unbox_impl();
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When the caller leaves the second color's change bits unset, the composer compares the
        // color itself: 32 means changed and 16 means unchanged.
        if ((flags & 48) == 0) {
            flags |= composer.changed(color) ? 32 : 16;
        }
        // Skipping needs bits 16 and 128 set and bit 1 clear. Example: caller flags 0 with an
        // unchanged color become 16, and 16 & 145 is 16, so the body still runs. Caller flags 128
        // with an unchanged color give 144, which can skip.
        if ((flags & 145) != 144 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(362059924, flags, -1, "view.component.messageViews.TextMessageBubbleContent.<anonymous> (TextMessageItem.kt:172)");
            }
            // The content lambda is cached under key 207124739 and refreshed with the current
            // color on each run, so a new color reaches it without changing the lambda's identity.
            BubbleLayout.Bubble(this.layoutResult, null, ComposableLambdaKt.rememberComposableLambda(207124739, true, new TextMessageContentLambda(this.linkPreview, this.message, color, this.layoutResult, this.text, this.textStyle, this.primaryCallback, this.secondaryCallback, this.contentColor, this.enabled, this.onAction), composer, 54), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
