/*
 * Reads, once, the messages with their attachments for one chat between two times, and maps them
 * with MessageMapper.toMessages. The lambda holds the chat id and both times. invoke copies it
 * through create with the Database receiver and runs the copy. The copy executes
 * getMessagesWithAttachments synchronously with those three values and returns the mapped list
 * without suspending.
 */
package app.sync;

import com.sky.database.Database;
import com.sky.database.MessageTableQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.messages.MessageMapper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class MessagesWithAttachmentsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String chatId;
    /**
     * Passed to the query as its second argument, after chatId.
     */
    public final long startTime;
    /**
     * Passed as the third query argument; the flow variant of this query fixes that argument at
     * 0L.
     */
    public final long endTime;

    /**
     * The order is chat id, start time, end time; because both times are long, swapping them at a
     * call site still compiles.
     */
    public MessagesWithAttachmentsQuery(String str, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MessagesWithAttachmentsQuery messagesWithAttachmentsQuery = new MessagesWithAttachmentsQuery(this.chatId, this.startTime, this.endTime, completion);
        messagesWithAttachmentsQuery.database = value;
        return messagesWithAttachmentsQuery;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((MessagesWithAttachmentsQuery) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MessageTableQueries messageTableQueries = ((Database) this.database).getMessageTableQueries();
        // An empty result gives an empty list to toMessages.
        return MessageMapper.toMessages(messageTableQueries.getMessagesWithAttachments(this.chatId, this.startTime, this.endTime).executeAsList());
    }
}
