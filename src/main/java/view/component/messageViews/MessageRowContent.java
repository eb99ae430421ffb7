/*
 * Restarts the file message content composable with every argument captured from its previous run.
 * These are the message, its reply message and reply content, the attachment, the selection,
 * loading, progress, playback and details flags, five click callbacks and a modifier. Compose
 * calls it with a composer when the scope is invalidated, and the arguments pass through unchanged
 * to FileMessageItemKt.fileMessageContent.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import dataModel.Attachment;
import dataModel.Message;

public final class MessageRowContent implements Function2 {
    public final Message message;
    public final boolean isOutgoing;
    public final Message replyMessage;
    public final Function2 replyContent;
    public final Attachment attachment;
    public final boolean isSelected;
    public final boolean isLoading;
    public final float progress;
    public final boolean isPlaying;
    public final boolean showDetails;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDownload;
    public final Function0 onCancel;
    public final Function0 onReplyClick;
    public final Modifier modifier;
    /**
     * The sixteen parameters exceed the ten that one Compose change int covers, so their bits are
     * split across two ints in parameter order.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public MessageRowContent(Message message, boolean isOutgoing, Message replyMessage, Function2 replyContent, Attachment attachment, boolean isSelected, boolean isLoading, float progress, boolean isPlaying,
            boolean showDetails, Function0 onClick, Function0 onLongClick, Function0 onDownload, Function0 onCancel, Function0 onReplyClick, Modifier modifier, int changedFlags, int changedFlags2) {
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.replyMessage = replyMessage;
        this.replyContent = replyContent;
        this.attachment = attachment;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.showDetails = showDetails;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownload = onDownload;
        this.onCancel = onCancel;
        this.onReplyClick = onReplyClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the first word gets the force bit 0. Both words are rewritten by updateChangedFlags
        // before they are handed back to the composable.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        FileMessageItemKt.fileMessageContent(message, isOutgoing, replyMessage, replyContent, attachment, isSelected, isLoading, progress, isPlaying, showDetails, onClick, onLongClick, onDownload, onCancel, onReplyClick, modifier, (Composer) composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
