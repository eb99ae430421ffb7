/*
 * Turns a chosen message action into an event. Each invoke builds one event object from the
 * captured holder's message and passes it to onAction exactly once. The variant picks the event
 * type: variants 0 to 8 build events from app.chat, variants 9 to 17 build their counterparts from
 * app.groupchat, and any other value builds MessageDeleteForAllEvent. The message is read from the
 * holder at invoke time, not at construction, so the event carries whatever message the holder has
 * when the action fires.
 */
package app.chat;

import dataModel.Attachment;

import app.groupchat.CancelUploadEvent;
import app.groupchat.CopyMessageEvent;
import app.groupchat.EditMessageEvent;
import app.groupchat.ForwardMessageEvent;
import app.groupchat.MessageDeleteEvent;
import app.groupchat.MessageDeleteForAllEvent;
import app.groupchat.OnEnterMultiSelectModeWithMessage;
import app.groupchat.OnMessageInfo;
import app.groupchat.PinMessageEvent;
import app.groupchat.ReplayMessageAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import view.component.messageViews.MessageViewHolder;

public final class AttachmentActionHandler implements Function0 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final Function1 $onAction;
    public final MessageViewHolder $attachmentHolder;

    /**
     * The variant is fixed here, so one instance always emits the same event type.
     */
    public AttachmentActionHandler(Function1 valueCallback, MessageViewHolder messageViewHolder, int variant) {
        this.variant = variant;
        this.$onAction = valueCallback;
        this.$attachmentHolder = messageViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 to 3 pass null as the event's second argument, while variants 5 to 8
                // pass the message alone.
                this.$onAction.invoke(new OnMessageReply(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 1:
                this.$onAction.invoke(new OnMessageForward(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 2:
                this.$onAction.invoke(new OnMessageEdit(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 3:
                this.$onAction.invoke(new OnMessageDelete(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 4: {
                MessageViewHolder holder = this.$attachmentHolder;
                // The attachment comes from D5.v_2.R0 over the message's attachment list. When it
                // is null, the event gets a null attachment id but still carries the message id.
                Attachment attachment = (Attachment) kotlin.collections.CollectionsKt.firstOrNull(holder.message.getAttachments());
                this.$onAction.invoke(new OnCancelUpload(attachment != null ? attachment.getId() : null, holder.message.getId()));
                return Unit.INSTANCE;
            }
            case 5:
                this.$onAction.invoke(new OnMessageDetails(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 6:
                this.$onAction.invoke(new OnMessageCopy(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 7:
                this.$onAction.invoke(new OnMessagePin(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 8:
                this.$onAction.invoke(new OnMessageSelect(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 9:
                this.$onAction.invoke(new ReplayMessageAction(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 10:
                this.$onAction.invoke(new EditMessageEvent(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            case 11: {
                MessageViewHolder holder = this.$attachmentHolder;
                Attachment attachment = (Attachment) kotlin.collections.CollectionsKt.firstOrNull(holder.message.getAttachments());
                // Same as variant 4, but builds the group chat cancel event instead.
                this.$onAction.invoke(new CancelUploadEvent(attachment != null ? attachment.getId() : null, holder.message.getId()));
                return Unit.INSTANCE;
            }
            case 12:
                this.$onAction.invoke(new OnMessageInfo(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 13:
                this.$onAction.invoke(new OnEnterMultiSelectModeWithMessage(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 14:
                this.$onAction.invoke(new CopyMessageEvent(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 15:
                this.$onAction.invoke(new PinMessageEvent(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 16:
                // Unlike the app.chat forward event, the group chat forward event takes only the
                // message.
                this.$onAction.invoke(new ForwardMessageEvent(this.$attachmentHolder.message));
                return Unit.INSTANCE;
            case 17:
                this.$onAction.invoke(new MessageDeleteEvent(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
            // Any variant not matched above, including 18 or a negative number, lands here and
            // builds MessageDeleteForAllEvent.
            default:
                this.$onAction.invoke(new MessageDeleteForAllEvent(this.$attachmentHolder.message, null));
                return Unit.INSTANCE;
        }
    }
}
