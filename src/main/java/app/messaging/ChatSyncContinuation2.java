/*
 * Continuation for MessageEventHandler.catchUpPreview with many saved slots. Here the resumed
 * value lands in the field named state, and flags is the field that receives the resume bit.
 */
package app.messaging;

import app.chat.status.MessageStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSyncContinuation2 extends ContinuationImpl {
    public String roomId;
    public String userId;
    public Object state;
    public int flags;
    public Object fourth;
    public Object fifth;
    public String first;
    public Object second;
    public Object third;
    public Object sixth;
    public MessageStatus transport;
    public final MessageEventHandler owner;

    public ChatSyncContinuation2(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        // Unlike the sibling continuations, the resumed value goes into state, not result. flags
        // then gets Integer.MIN_VALUE ORed in, which turns it negative.
        this.state = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.catchUpPreview(null, null, null, null, this);
    }
}
