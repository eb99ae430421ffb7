/*
 * Holds the suspension state for emitTextMessage, keeping a Message and an OnImageMessageClick
 * across suspension.
 */
package app.groupchat;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardContinuation extends ContinuationImpl {

    public Object result;

    public Message message;

    public OnImageMessageClick targetChat;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ForwardContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Re-enters emitTextMessage with a null first argument. The message and target saved here
        // are the only data carried back in.
        return this.owner.emitTextMessage(null, this);
    }
}
