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

    public MessageClickAction(boolean z, boolean z2, boolean z3, kotlin.jvm.functions.Function1 valueCallback, Message message, kotlin.jvm.functions.Function1 valueCallback2) {
        this.$isLocked = z;
        this.$isFirst = z2;
        this.$isReply = z3;
        this.$onReply = valueCallback;
        this.$message = message;
        this.$onDelete = valueCallback2;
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
