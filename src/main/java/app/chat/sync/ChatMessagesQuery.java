package app.chat.sync;

import com.sky.database.Database;

import dataModel.Message;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.util.AppHelpers;

public final class ChatMessagesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Message message;

    public ChatMessagesQuery(Message message, Continuation continuation) {
        super(2, continuation);
        this.message = message;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return kotlin.collections.CollectionsKt.lastOrNull(AppHelpers.toDomainMessages(((Database) this.L$0).getMessageTableQueries().getMessegesOfChat(this.message.getChatId()).executeAsList()));
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatMessagesQuery chatMessagesQuery = new ChatMessagesQuery(this.message, continuation);
        chatMessagesQuery.L$0 = obj;
        return chatMessagesQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatMessagesQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
