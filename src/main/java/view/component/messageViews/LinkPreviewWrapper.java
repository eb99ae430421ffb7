/*
 * Replays TextMessageView.TextMessageBubbleContent on recomposition. The constructor captures the
 * message, its link preview and URL, the body composable, the open, download and action callbacks,
 * the modifier and two change words. invoke rebuilds the call from these fields with the Composer
 * it receives. Because every field is final, each restart repeats the original arguments exactly.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.LinkPreview;
import dataModel.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkPreviewWrapper implements Function2 {
    public final Message $message;
    public final boolean $isMine;
    public final float $avatarSize;
    public final Message $replyTo;
    public final LinkPreview $linkPreview;
    public final String $url;
    public final Function2 $body;
    public final Function1 $onOpen;
    public final Function1 $onDownload;
    public final Function0 $onAction;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$changed1;

    /**
     * onOpen and onDownload are one-argument functions, unlike the zero-argument onAction. The
     * parameter order here is the order used when forwarding.
     */
    public LinkPreviewWrapper(Message message, boolean isMine, float avatarSize, Message replyTo, LinkPreview linkPreview, String url, Function2 body, Function1 onOpen, Function1 onDownload, Function0 onAction, Modifier.Companion companion, int changed, int changed1) {
        this.$message = message;
        this.$isMine = isMine;
        this.$avatarSize = avatarSize;
        this.$replyTo = replyTo;
        this.$linkPreview = linkPreview;
        this.$url = url;
        this.$body = body;
        this.$onOpen = onOpen;
        this.$onDownload = onDownload;
        this.$onAction = onAction;
        this.$modifier = companion;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The int in the second argument is unboxed and dropped. The callee's flags come only from
        // the two captured words.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Message message = this.$message;
        boolean isMine = this.$isMine;
        float avatarSize = this.$avatarSize;
        Message replyTo = this.$replyTo;
        LinkPreview linkPreview = this.$linkPreview;
        String url = this.$url;
        Function2 body = this.$body;
        Function1 onOpen = this.$onOpen;
        Function1 onDownload = this.$onDownload;
        Function0 onAction = this.$onAction;
        Modifier.Companion companion = this.$modifier;
        // Bit 0 is set on the first word only, so a first word of 2 becomes 3 before
        // updateChangedFlags. The second word is passed through that function as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        TextMessageView.TextMessageBubbleContent(message, isMine, avatarSize, replyTo, linkPreview, url, body, onOpen, onDownload, onAction, companion, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
