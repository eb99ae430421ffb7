/*
 * Builds a live list of messages with their attachments for one chat, starting from a given time,
 * from a Database passed as the receiver. The lambda keeps the time, the repository and the chat
 * id. invoke copies it through create with the Database and runs the body. The body returns the
 * getMessagesWithAttachments query as a list-mapped flow wrapped in a QueryFlow. Rows are read on
 * ioDispatcher each time the flow emits.
 */
package app.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.database.QueryFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.flow.Flow;

public final class MessagesWithAttachmentsFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String chatId;
    public final long fromTime;
    public final MessageRepositoryImpl messageRepository;

    /**
     * The parameters come as time, repository, chat id; create keeps that order, and swapping them
     * would still compile only for the two object arguments.
     */
    public MessagesWithAttachmentsFlow(long j, MessageRepositoryImpl messageRepositoryImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.fromTime = j;
        this.messageRepository = messageRepositoryImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MessagesWithAttachmentsFlow messagesWithAttachmentsFlow = new MessagesWithAttachmentsFlow(this.fromTime, this.messageRepository, this.chatId, completion);
        messagesWithAttachmentsFlow.database = value;
        return messagesWithAttachmentsFlow;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((MessagesWithAttachmentsFlow) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The third query argument is fixed at 0L, whereas the one-shot
        // MessagesWithAttachmentsQuery passes a caller-given end time there.
        Flow mapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getMessageTableQueries().getMessagesWithAttachments(this.chatId, this.fromTime, 0L)), this.messageRepository.ioDispatcher);
        // QueryFlow gets 9 here; the other flow queries pass 1, 2 or 8.
        return new QueryFlow(mapToList, 9);
    }
}
