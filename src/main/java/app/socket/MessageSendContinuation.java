/*
 * Frame for the static SocketMessageSender2.sendGroupMessage, which suspends several times. It
 * keeps the Message, the key, the chat-or-thread string, a force flag, a retry count and results
 * from earlier steps.
 */
package app.socket;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for SocketMessageSender2.sendGroupMessage. */
public final class MessageSendContinuation extends ContinuationImpl {

    public final SocketMessageSender2 owner;
    public Message L$1;
    public String messageKey;
    public String chatOrThread;

    /** Resume result. */
    public Object result;
    public int label;
    public Object firstResult;
    public Object secondResult;
    public boolean force;
    public Object thirdResult;
    /**
     * Stored here so the retry count survives a suspension instead of starting over on each
     * resume.
     */
    public int retries;

    public MessageSendContinuation(SocketMessageSender2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit on label marks the resume.
        label |= Integer.MIN_VALUE;
        return SocketMessageSender2.sendGroupMessage(owner, null, null, false, this);
    }
}
