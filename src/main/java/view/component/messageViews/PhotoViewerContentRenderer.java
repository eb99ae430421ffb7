/*
 * Replays a single voiceMessageContent call. It stores the message, reply target, timestamp,
 * content slot, several callbacks, display flags, size and padding values, optional file size,
 * reactions, corner radius, loading, error, selection and pin states, alpha, attachment, modifier
 * and three changed-flag words. Each invoke draws with the given Composer and returns Unit. The
 * changed value passed to invoke is ignored.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

public final class PhotoViewerContentRenderer implements kotlin.jvm.functions.Function2 {
    public final Message message;
    public final boolean isOutgoing;
    public final Message replyTo;
    public final long timestamp;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onReply;
    public final kotlin.jvm.functions.Function0 onForward;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final boolean showAvatar;
    public final boolean showTime;
    public final float width;
    public final float height;
    public final float padding;
    /**
     * This is a boxed Long and may be null, and it is passed on as is.
     */
    public final Long fileSize;
    public final List reactions;
    public final float cornerRadius;
    public final kotlin.jvm.functions.Function1 onAttachmentClick;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isSelected;
    public final boolean isPinned;
    public final float alpha;
    public final Attachment attachment;
    public final Modifier modifier;
    /**
     * Three flag words accompany the many parameters. All three pass through updateChangedFlags,
     * and only the first has its lowest bit ORed in first.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Argument order must match voiceMessageContent exactly. Five Function0 callbacks, six
     * booleans and five floats appear in runs, so a transposition compiles without error but
     * routes the wrong value.
     */
    public PhotoViewerContentRenderer(Message message, boolean isOutgoing, Message replyTo, long timestamp, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onReply, kotlin.jvm.functions.Function0 onForward, kotlin.jvm.functions.Function0 onDelete, boolean showAvatar, boolean showTime, float width, float height, float padding, Long fileSize, List reactions, float cornerRadius, kotlin.jvm.functions.Function1 onAttachmentClick, boolean isLoading, boolean isError, boolean isSelected, boolean isPinned, float alpha, Attachment attachment, Modifier modifier, int changedFlags, int changedFlags2, int changedFlags3) {
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.replyTo = replyTo;
        this.timestamp = timestamp;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onReply = onReply;
        this.onForward = onForward;
        this.onDelete = onDelete;
        this.showAvatar = showAvatar;
        this.showTime = showTime;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.fileSize = fileSize;
        this.reactions = reactions;
        this.cornerRadius = cornerRadius;
        this.onAttachmentClick = onAttachmentClick;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isSelected = isSelected;
        this.isPinned = isPinned;
        this.alpha = alpha;
        this.attachment = attachment;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // For example, swapping onReply and onForward here would still compile but make the reply
        // action forward instead.
        VoiceMessageItemKt.voiceMessageContent(this.message, this.isOutgoing, this.replyTo, this.timestamp, this.content, this.onClick, this.onLongClick, this.onReply, this.onForward, this.onDelete, this.showAvatar, this.showTime, this.width, this.height, this.padding, this.fileSize, this.reactions, this.cornerRadius, this.onAttachmentClick, this.isLoading, this.isError, this.isSelected, this.isPinned, this.alpha, this.attachment, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3));
        return kotlin.Unit.INSTANCE;
    }
}
