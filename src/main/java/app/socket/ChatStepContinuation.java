/*
 * Holds the paused locals of SocketMessageSender.createGroupSenderKey, such as query, cursor and
 * chatId, and re-enters that method when the coroutine resumes.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SocketMessageSender.createGroupSenderKey
public final class ChatStepContinuation extends ContinuationImpl {
    public final SocketMessageSender owner;

    public int label;

    public String query;
    public int count;
    public String cursor;
    public String chatId;
    public long timestamp;
    public boolean finished;
    public Object result;

    public ChatStepContinuation(SocketMessageSender owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets only the sign bit and keeps the saved step in the low bits, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return owner.createGroupSenderKey(null, 0L, null, 0, null, this);
    }
}
