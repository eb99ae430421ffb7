/*
 * Click action that jumps to the message a reply points at: it reads the reply's target message id
 * and, when that is present, calls onMessageClick with it and the targeted attachment id. All
 * $kind branches, 0 through 5 and the default, run the same code, so the kind only tells instances
 * apart and never changes the result.
 */
package view.component.messageViews;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReplyClickAction implements Function0 {
    public final int $kind;
    public final Message $replyMessage;
    public final Function2 $onMessageClick;

    /**
     * Any int is accepted for kind; values outside 0 to 5 take the default branch, which behaves
     * the same.
     */
    public ReplyClickAction(Message message, Function2 onMessageClick, int kind) {
        this.$kind = kind;
        this.$replyMessage = message;
        this.$onMessageClick = onMessageClick;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                String replyToId = this.$replyMessage.getReplyToId();
                // A message with no reply target, where replyToId is null, makes the click a
                // no-op; the attachment id is forwarded without a null check, so the callback gets
                // whatever getReplyToAttachmentId returns.
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
            default: {
                String replyToId = this.$replyMessage.getReplyToId();
                if (replyToId != null) {
                    this.$onMessageClick.invoke(replyToId, this.$replyMessage.getReplyToAttachmentId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
