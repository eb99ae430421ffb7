/*
 * Continuation for LogoutHandlerImpl.clearChatCacheFiles. It keeps an Iterator and the current
 * Chat across suspension, so a pass over chats can carry on after each suspended step.
 */
package app.messaging;

import dataModel.Chat;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatListContinuation extends ContinuationImpl {
    public Iterator iterator;
    public final LogoutHandlerImpl owner;
    public Chat chat;
    public Object result;
    public int state;

    public ChatListContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume by setting state's sign bit; the other bits keep their meaning.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearChatCacheFiles(this.owner, this);
    }
}
