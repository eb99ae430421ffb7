/*
 * Reads a chat's messages together with their attachments and converts the rows through
 * MessageRowMapper.toMessages. The two long arguments are fixed here, not supplied by the caller.
 * invoke builds a fresh instance through create, storing the Database in L$0, and runs the query
 * at once.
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

public final class MessagesWithAttachmentsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public Object L$0;

    public MessagesWithAttachmentsQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Passes Long.MAX_VALUE and 0L in the two long positions.
        // MessagesWithAttachmentsRangeQuery fills those same positions with lowerBound and
        // upperBound, so this matches that query built with lowerBound Long.MAX_VALUE and
        // upperBound 0.
        return MessageRowMapper.toMessages(((Database) this.L$0).getMessageTableQueries().getMessagesWithAttachments(this.chatId, Long.MAX_VALUE, 0L).executeAsList());
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MessagesWithAttachmentsQuery messagesWithAttachmentsQuery = new MessagesWithAttachmentsQuery(this.chatId, continuation);
        messagesWithAttachmentsQuery.L$0 = database;
        return messagesWithAttachmentsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessagesWithAttachmentsQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
