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

    public MessageLookupQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.messageId = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // executeAsOneOrNull yields null for zero rows and throws if the query returns more than
        // one row.
        Message messageById = (Message) ((Database) this.L$0).getMessageTableQueries().getMessageById(this.messageId).executeAsOneOrNull();
        // Only a found row is converted; a missing message gives null instead of an exception.
        return messageById != null ? app.util.ToDomainMessageKt.toDomainMessage(messageById) : null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageLookupQuery messageLookupQuery = new MessageLookupQuery(this.messageId, continuation);
        messageLookupQuery.L$0 = obj;
        return messageLookupQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageLookupQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
