package app.chat.sync;

import com.sky.database.Database;

import com.sky.database.Message;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.util.AppHelpers;

public final class MessageLookupQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String messageId;

    public MessageLookupQuery(String messageId, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull yields null for zero rows and throws if the query returns more than
        // one row.
        Message messageById = ((Database) this.L$0).getMessageTableQueries().getMessageById(this.messageId).executeAsOneOrNull();
        // Only a found row is converted; a missing message gives null instead of an exception.
        return messageById != null ? app.util.ToDomainMessageKt.toDomainMessage(messageById) : null;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MessageLookupQuery messageLookupQuery = new MessageLookupQuery(this.messageId, continuation);
        messageLookupQuery.L$0 = database;
        return messageLookupQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessageLookupQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
