/*
 * Resumes ChatParticipant.removeParticipant. invokeSuspend saves the result, sets the sign bit of
 * label, and calls removeParticipant again with itself as the continuation. chatId and userId are
 * public and are not set in this class.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatUserContinuation extends ContinuationImpl {
    public String chatId;
    public int label;
    public final ChatParticipant chatParticipant;
    public Object result;
    public String userId;

    public ChatUserContinuation(ChatParticipant chatParticipant, Continuation completion) {
        super(completion);
        this.chatParticipant = chatParticipant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.chatParticipant.removeParticipant(null, null, this);
    }
}
