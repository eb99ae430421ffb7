/*
 * Resumes ChatParticipant.addParticipant. invokeSuspend records the result, sets the sign bit of
 * label, and calls addParticipant again with itself as the continuation. chatId, cursor and
 * intParam are public and are not set in this class.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupContinuation extends ContinuationImpl {
    public String chatId;
    public String cursor;
    public int intParam;
    public int label;
    public final ChatParticipant chatParticipant;
    public Object result;

    public GroupContinuation(ChatParticipant chatParticipant, Continuation completion) {
        super(completion);
        this.chatParticipant = chatParticipant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.chatParticipant.addParticipant(null, null, 0, this);
    }
}
