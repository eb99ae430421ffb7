/*
 * Reads a chat's messages with their attachments, using two long bounds supplied by the caller,
 * and converts the rows through MessageRowMapper.toMessages. invoke builds a fresh instance
 * through create, copying the chat id and both bounds and storing the Database in L$0, then runs
 * the query at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.messages.MessageRowMapper;

public final class MessagesWithAttachmentsRangeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public Object L$0;
    /**
     * Passed in the first long position, where MessagesWithAttachmentsQuery passes Long.MAX_VALUE.
     */
    public final long lowerBound;
    /**
     * Passed in the second long position, where MessagesWithAttachmentsQuery passes 0.
     */
    public final long upperBound;

    public MessagesWithAttachmentsRangeQuery(String chatId, long lowerBound, long upperBound, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The bounds go to the query unchecked, and in the same order; nothing here swaps or
        // validates them.
        return MessageRowMapper.toMessages(((Database) this.L$0).getMessageTableQueries().getMessagesWithAttachments(this.chatId, this.lowerBound, this.upperBound).executeAsList());
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        // Copies both bounds so the new instance runs the query with exactly the values given at
        // construction.
        MessagesWithAttachmentsRangeQuery messagesWithAttachmentsRangeQuery = new MessagesWithAttachmentsRangeQuery(this.chatId, this.lowerBound, this.upperBound, continuation);
        messagesWithAttachmentsRangeQuery.L$0 = database;
        return messagesWithAttachmentsRangeQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessagesWithAttachmentsRangeQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
