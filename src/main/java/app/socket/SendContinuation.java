/*
 * Stores the paused locals of refreshDevices for SocketMessageSender, including the pending
 * request, and calls back into that method once the coroutine resumes.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SocketMessageSender.refreshDevices
public final class SendContinuation extends ContinuationImpl {
    public int label;

    public final SocketMessageSender owner;
    public String name;
    public String chatId;
    public String token;
    public Object request;
    public Object result;

    public SendContinuation(SocketMessageSender owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // Every input argument is null, so on re-entry refreshDevices has only these fields and
        // the result to work from.
        return owner.refreshDevices(null, null, null, null, this);
    }
}
