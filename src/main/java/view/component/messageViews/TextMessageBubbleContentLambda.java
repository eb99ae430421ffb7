/*
 * A composable body with four parameters that renders the inside of a text message bubble. invoke
 * leaves its first argument unread and takes a Color, a Composer and the changed flags. It records
 * whether the color changed, and it skips when nothing changed and the composer can skip.
 * Otherwise it calls renderBubbleContent with the captured layout spec and a remembered
 * TextMessageBubbleInnerContent. That inner content is built from the captured values plus the
 * unwrapped color.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import app.ui.bubble.BubbleContentFrame;
import app.ui.bubble.BubbleLayoutSpec;
import dataModel.LinkPreview;
import dataModel.Message;

public final class TextMessageBubbleContentLambda implements kotlin.jvm.functions.Function4 {
    public final boolean $isOutgoing;
    public final LinkPreview $linkPreview;
    public final kotlin.jvm.functions.Function1 $onLinkClick;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final Message $this_TextMessageBubbleContent;
    /**
     * The same layout spec goes both to renderBubbleContent and into the inner content.
     */
    public final BubbleLayoutSpec scope;
    public final String $text;
    public final TextStyle $textStyle;
    /**
     * A captured color kept as a long, separate from the Color argument. Both reach the inner
     * content: the argument in third place and this field in eighth.
     */
    public final long $textColor;

    public TextMessageBubbleContentLambda(BubbleLayoutSpec bubbleLayoutSpec, LinkPreview linkPreview, Message message, String str, TextStyle textStyle, kotlin.jvm.functions.Function1 function1, long j, boolean z, kotlin.jvm.functions.Function0 function0) {
        this.scope = bubbleLayoutSpec;
        this.$linkPreview = linkPreview;
        this.$this_TextMessageBubbleContent = message;
        this.$text = str;
        this.$textStyle = textStyle;
        this.$onLinkClick = function1;
        this.$textColor = j;
        this.$isOutgoing = z;
        this.$onRetry = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The boxed Color is unwrapped to its long form, which is used both for the change check
        // and for the inner content.
        long jUnbox_impl = ((Color) obj2).unbox_impl();
        Composer composer = (Composer) obj3;
        int iIntValue = ((Number) obj4).intValue();
        // The composer is asked only when the caller left the color's change state unset. The
        // result ORs in 32 if the color changed and 16 if not.
        if ((iIntValue & 48) == 0) {
            iIntValue |= composer.changed(jUnbox_impl) ? 32 : 16;
        }
        // Skipping requires the masked flags to equal 144. A changed color sets 32 instead of 16,
        // so the check fails and the content is drawn again.
        if ((iIntValue & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-814939385, iIntValue, -1, "view.component.messageViews.TextMessageBubbleContent.<anonymous> (TextMessageItem.kt:152)");
        }
        // The inner lambda is remembered under a fixed key, so recompositions reuse one holder
        // instead of building a new composable each time.
        BubbleContentFrame.renderBubbleContent(this.scope, (Modifier) null, ComposableLambdaKt.rememberComposableLambda(1005244982, true, new TextMessageBubbleInnerContent(this.$linkPreview, this.$this_TextMessageBubbleContent, jUnbox_impl, this.scope, this.$text, this.$textStyle, this.$onLinkClick, this.$textColor, this.$isOutgoing, this.$onRetry), composer, 54), composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
