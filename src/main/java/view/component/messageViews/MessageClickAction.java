/*
 * Sends a message to one of two callbacks when run, and does nothing while locked.
 */
package view.component.messageViews;

import dataModel.Message;

public final class MessageClickAction implements kotlin.jvm.functions.Function0 {
    public final boolean $isFirst;
    public final boolean $isLocked;
    public final boolean $isReply;
    public final Message $message;
    public final kotlin.jvm.functions.Function1 $onDelete;
    public final kotlin.jvm.functions.Function1 $onReply;

    public MessageClickAction(boolean isLocked, boolean isFirst, boolean isReply, kotlin.jvm.functions.Function1 onReply, Message message, kotlin.jvm.functions.Function1 onDelete) {
        this.$isLocked = isLocked;
        this.$isFirst = isFirst;
        this.$isReply = isReply;
        this.$onReply = onReply;
        this.$message = message;
        this.$onDelete = onDelete;
    }

    @Override
    public final Object invoke() {
        // The locked flag overrides the other two: while $isLocked is true, neither callback runs.
        if (!this.$isLocked) {
            // Either flag being true routes to $onReply; only when $isFirst and $isReply are both
            // false does the message go to $onDelete.
            if (this.$isFirst || this.$isReply) {
                this.$onReply.invoke(this.$message);
            } else {
                this.$onDelete.invoke(this.$message);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
