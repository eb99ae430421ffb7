/*
 * Turns a choice from a message's option menu into an event object and hands it to one callback.
 * The int fixed at construction selects which of sixteen events invoke builds. Every branch reads
 * only the message inside the MessageOptionsTarget, passes the event to the callback, ignores what
 * the callback returns and yields Unit. Selectors 0 to 7, 9 and 10 build chat2 event classes,
 * while 8, 11 to 14 and every other value build the app.chat4 classes.
 */
package chat2;

import dataModel.Attachment;
import view.component.messageViews.MessageOptionsTarget;

public final class AttachmentActionCallback implements kotlin.jvm.functions.Function0 {
    /**
     * Read on each invoke and never changed. Any value outside 0 to 14, negatives included, takes
     * the default cancel-upload branch.
     */
    public final int switching_field;
    /**
     * The single receiver of every event built here.
     */
    public final kotlin.jvm.functions.Function1 f$1;
    public final MessageOptionsTarget f$0;

    /**
     * The int is the last argument even though its field is declared first; callers pick the
     * branch by this position.
     */
    public AttachmentActionCallback(kotlin.jvm.functions.Function1 function1, MessageOptionsTarget messageOptionsTarget, int i) {
        this.switching_field = i;
        this.f$1 = function1;
        this.f$0 = messageOptionsTarget;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Forward and both delete events get null as their second argument, in both the
                // chat2 and the app.chat4 forms.
                OnMessageForward onMessageForward = new OnMessageForward(this.f$0.message, null);
                this.f$1.invoke(onMessageForward);
                return kotlin.Unit.INSTANCE;
            case 1:
                OnMessageDelete onMessageDelete = new OnMessageDelete(this.f$0.message, null);
                this.f$1.invoke(onMessageDelete);
                return kotlin.Unit.INSTANCE;
            case 2:
                OnMessageDeleteForAll onMessageDeleteForAll = new OnMessageDeleteForAll(this.f$0.message, null);
                this.f$1.invoke(onMessageDeleteForAll);
                return kotlin.Unit.INSTANCE;
            case 3:
                MessageOptionsTarget messageOptionsTarget = this.f$0;
                // firstOrNull returns null for an empty attachment list, so the event then carries
                // a null attachment id next to the message id. With several attachments, only the
                // first one's id is sent.
                Attachment attachment = (Attachment) kotlin.collections.CollectionsKt.firstOrNull(messageOptionsTarget.message.getAttachments());
                OnCancelUpload onCancelUpload = new OnCancelUpload(attachment != null ? attachment.getId() : null, messageOptionsTarget.message.getId());
                this.f$1.invoke(onCancelUpload);
                return kotlin.Unit.INSTANCE;
            case 4:
                OnReplayTheMessage onReplayTheMessage = new OnReplayTheMessage(this.f$0.message);
                this.f$1.invoke(onReplayTheMessage);
                return kotlin.Unit.INSTANCE;
            case 5:
                OnEditTheMessage onEditTheMessage = new OnEditTheMessage(this.f$0.message);
                this.f$1.invoke(onEditTheMessage);
                return kotlin.Unit.INSTANCE;
            case 6:
                OnCopyTheMessage onCopyTheMessage = new OnCopyTheMessage(this.f$0.message);
                this.f$1.invoke(onCopyTheMessage);
                return kotlin.Unit.INSTANCE;
            case 7:
                OnEnterMultiSelectModeWithMessage onEnterMultiSelectModeWithMessage = new OnEnterMultiSelectModeWithMessage(this.f$0.message);
                this.f$1.invoke(onEnterMultiSelectModeWithMessage);
                return kotlin.Unit.INSTANCE;
            case 8:
                // Reply here uses the app.chat4 class, while 9 and 10 below build the same chat2
                // edit and copy classes as 5 and 6.
                app.chat4.OnReplayTheMessage chatReplay = new app.chat4.OnReplayTheMessage(this.f$0.message);
                this.f$1.invoke(chatReplay);
                return kotlin.Unit.INSTANCE;
            case 9:
                chat2.OnEditTheMessage chatEdit = new chat2.OnEditTheMessage(this.f$0.message);
                this.f$1.invoke(chatEdit);
                return kotlin.Unit.INSTANCE;
            case 10:
                chat2.OnCopyTheMessage chatCopy = new chat2.OnCopyTheMessage(this.f$0.message);
                this.f$1.invoke(chatCopy);
                return kotlin.Unit.INSTANCE;
            case 11:
                app.chat4.OnEnterMultiSelectModeWithMessage chatMultiSelect = new app.chat4.OnEnterMultiSelectModeWithMessage(this.f$0.message);
                this.f$1.invoke(chatMultiSelect);
                return kotlin.Unit.INSTANCE;
            case 12:
                app.chat4.OnMessageForward chatForward = new app.chat4.OnMessageForward(this.f$0.message, null);
                this.f$1.invoke(chatForward);
                return kotlin.Unit.INSTANCE;
            case 13:
                app.chat4.OnMessageDelete chatDelete = new app.chat4.OnMessageDelete(this.f$0.message, null);
                this.f$1.invoke(chatDelete);
                return kotlin.Unit.INSTANCE;
            case 14:
                app.chat4.OnMessageDeleteForAll chatDeleteForAll = new app.chat4.OnMessageDeleteForAll(this.f$0.message, null);
                this.f$1.invoke(chatDeleteForAll);
                return kotlin.Unit.INSTANCE;
            default:
                // Reached for 15 and for every unmatched selector. It follows the same steps as
                // case 3 but builds the app.chat4 cancel-upload event.
                MessageOptionsTarget messageOptionsTarget2 = this.f$0;
                Attachment attachment2 = (Attachment) kotlin.collections.CollectionsKt.firstOrNull(messageOptionsTarget2.message.getAttachments());
                app.chat4.OnCancelUpload chatCancelUpload = new app.chat4.OnCancelUpload(attachment2 != null ? attachment2.getId() : null, messageOptionsTarget2.message.getId());
                this.f$1.invoke(chatCancelUpload);
                return kotlin.Unit.INSTANCE;
        }
    }
}
