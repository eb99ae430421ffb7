/*
 * Restarts the voice-message composable when Compose recomposes its scope. The constructor
 * captures every argument of one ImageMessageView.VoiceMessageContent call, along with its three
 * change-flag words. invoke receives the Composer, copies the captured values into locals and
 * calls VoiceMessageContent again with the same values in the same order. Every field is final, so
 * each restart replays exactly the arguments of the call that created this object.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Acts as a two-argument function of (Composer, Int). It always returns Unit, so callers use it
 * only for its effect on the composition.
 */
public final class MessageItemWrapper implements Function2 {
    public final Message $message;
    public final boolean $isSelected;
    public final Message $replyTo;
    public final long $timestamp;
    public final Function2 $content;
    public final Function0 $onLongPress;
    public final Function0 $onClick;
    public final Function0 $onReply;
    public final Function0 $onRetry;
    public final Function0 $onDownload;
    public final Function0 $onLinkClick;
    public final boolean $showSender;
    public final boolean $showTimestamp;
    public final float $bubbleWidth;
    public final float $bubbleHeight;
    public final float $cornerRadius;
    public final Long $threadId;
    public final List $reactions;
    public final float $spacing;
    public final Function1 $onAction;
    public final boolean $isEditable;
    public final boolean $isMine;
    public final boolean $isRead;
    public final boolean $isFirstInGroup;
    public final float $avatarSize;
    public final Attachment $attachment;
    public final Modifier.Companion $modifier;
    /**
     * The three words are passed by position to the callee's last three int parameters, so their
     * order here must match that signature.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public MessageItemWrapper(Message message, boolean isSelected, Message replyTo, long timestamp, Function2 content, Function0 onLongPress, Function0 onClick, Function0 onReply, Function0 onRetry, Function0 onDownload, Function0 onLinkClick, boolean showSender, boolean showTimestamp, float bubbleWidth, float bubbleHeight, float cornerRadius, Long threadId, List reactions, float spacing, Function1 onAction, boolean isEditable, boolean isMine, boolean isRead, boolean isFirstInGroup, float avatarSize, Attachment attachment, Modifier.Companion modifier, int changed, int changed1, int changed2) {
        this.$message = message;
        this.$isSelected = isSelected;
        this.$replyTo = replyTo;
        this.$timestamp = timestamp;
        this.$content = content;
        this.$onLongPress = onLongPress;
        this.$onClick = onClick;
        this.$onReply = onReply;
        this.$onRetry = onRetry;
        this.$onDownload = onDownload;
        this.$onLinkClick = onLinkClick;
        this.$showSender = showSender;
        this.$showTimestamp = showTimestamp;
        this.$bubbleWidth = bubbleWidth;
        this.$bubbleHeight = bubbleHeight;
        this.$cornerRadius = cornerRadius;
        this.$threadId = threadId;
        this.$reactions = reactions;
        this.$spacing = spacing;
        this.$onAction = onAction;
        this.$isEditable = isEditable;
        this.$isMine = isMine;
        this.$isRead = isRead;
        this.$isFirstInGroup = isFirstInGroup;
        this.$avatarSize = avatarSize;
        this.$attachment = attachment;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed but its value is discarded. The flags passed on come only
        // from the captured words, never from the caller.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Message message = this.$message;
        boolean isSelected = this.$isSelected;
        Message replyTo = this.$replyTo;
        long timestamp = this.$timestamp;
        Function2 content = this.$content;
        Function0 onLongPress = this.$onLongPress;
        Function0 onClick = this.$onClick;
        Function0 onReply = this.$onReply;
        Function0 onRetry = this.$onRetry;
        Function0 onDownload = this.$onDownload;
        Function0 onLinkClick = this.$onLinkClick;
        boolean showSender = this.$showSender;
        boolean showTimestamp = this.$showTimestamp;
        float bubbleWidth = this.$bubbleWidth;
        float bubbleHeight = this.$bubbleHeight;
        float cornerRadius = this.$cornerRadius;
        Long threadId = this.$threadId;
        List reactions = this.$reactions;
        float spacing = this.$spacing;
        Function1 onAction = this.$onAction;
        boolean isEditable = this.$isEditable;
        boolean isMine = this.$isMine;
        boolean isRead = this.$isRead;
        boolean isFirstInGroup = this.$isFirstInGroup;
        float avatarSize = this.$avatarSize;
        Attachment attachment = this.$attachment;
        Modifier.Companion companion = this.$modifier;
        // Bit 0 is ORed into the first word only, before updateChangedFlags rewrites it. For
        // example, a captured 0 becomes 1 and a captured 6 becomes 7 before that call. The second
        // and third words reach updateChangedFlags exactly as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The argument order mirrors the field order exactly. companion is typed
        // Modifier.Companion, so a restart always passes the bare companion modifier and never a
        // chained one.
        ImageMessageView.VoiceMessageContent(message, isSelected, replyTo, timestamp, content, onLongPress, onClick, onReply, onRetry, onDownload, onLinkClick, showSender, showTimestamp, bubbleWidth, bubbleHeight, cornerRadius, threadId, reactions, spacing, onAction, isEditable, isMine, isRead, isFirstInGroup, avatarSize, attachment, companion, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
