/*
 * Holds suspension state for ChatListFlowCollector.filterNonGroupChats, built on an kotlin.coroutines.Continuation
 * continuation and tied to the owning collector.
 */
package view.lockedChats;

import view.component.messageViews.ChatListFlowCollector;

import java.util.ArrayList;

public final class AttachmentsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;

    public final ChatListFlowCollector owner;

    public AttachmentsContinuation(ChatListFlowCollector chatListFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = chatListFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the owner's instance method, passing null as the first argument and this
        // object as the continuation.
        return owner.filterNonGroupChats(null, this);
    }
}
