/*
 * Keeps the loop position of LogoutHandlerImpl.clearChats, the Iterator and the current Chat,
 * across suspensions so the walk over chats continues where it stopped.
 */
package app.socket;

import dataModel.Chat;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for LogoutHandlerImpl.clearChats
public final class ChatIteratorContinuation extends ContinuationImpl {
    public final LogoutHandlerImpl owner;

    public Chat chat;
    public int label;
    public Iterator iterator;
    public Object result;

    public ChatIteratorContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // clearChats is static, so the handler is passed explicitly with this object.
        return LogoutHandlerImpl.clearChats(owner, this);
    }
}
