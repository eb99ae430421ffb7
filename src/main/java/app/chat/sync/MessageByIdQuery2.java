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

public final class MessageByIdQuery2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String messageId;

    public MessageByIdQuery2(String messageId, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull gives null for zero rows and throws when more than one row shares the
        // id.
        Message messageById = ((Database) this.L$0).getMessageTableQueries().getMessageById(this.messageId).executeAsOneOrNull();
        return messageById != null ? app.util.ToDomainMessageKt.toDomainMessage(messageById) : null;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MessageByIdQuery2 messageByIdQuery2 = new MessageByIdQuery2(this.messageId, continuation);
        messageByIdQuery2.L$0 = database;
        return messageByIdQuery2;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessageByIdQuery2) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
