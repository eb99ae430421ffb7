/*
 * Holds the suspension state for sendAttachments: the chat id, a forwarded flag and two untyped
 * arguments preserved across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAttachmentsContinuation extends ContinuationImpl {

    public String chatId;

    public boolean isForwarded;

    public Object firstArgument;

    public Object secondArgument;

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public SendAttachmentsContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The nulls and false are not the real inputs. The saved chatId, isForwarded and the two
        // argument fields are what survives into the resumed call.
        return GroupChatViewModel.sendAttachments(this.owner, null, null, false, this);
    }
}
