/*
 * Holds two objects, a nullable boxed Long timestamp, text and chatId for the static
 * MessageEventHandler.handleDirectMessage during a suspension.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampedSendContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Long timestamp;
    public Object result;
    public String text;
    public final MessageEventHandler owner;
    public int state;
    public String chatId;

    public TimestampedSendContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is saved and state's top bit set, then handleDirectMessage runs again with
        // the owner, five nulls and this object.
        this.result = result;
        this.state |= 0x80000000;
        return MessageEventHandler.handleDirectMessage(this.owner, null, null, null, null, null, this);
    }
}
