/*
 * Builds a reactive stream of one chat's messages with attachments since a timestamp, wrapped in
 * CombinedFlow. As a suspend lambda, invoke takes the Database, and create copies the chat id,
 * timestamp and repository into a new instance that stores the Database in L$0. invokeSuspend only
 * assembles the flow and does not run the query yet.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;
import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;

public final class MessagesWithAttachmentsFlow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $chatId;
    public final long $sinceTimestamp;
    public final MessageRepository this$0;

    public MessagesWithAttachmentsFlow(long j, kotlin.coroutines.Continuation continuation, MessageRepository messageRepository, String str) {
        super(2, continuation);
        this.$chatId = str;
        this.$sinceTimestamp = j;
        this.this$0 = messageRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MessagesWithAttachmentsFlow messagesWithAttachmentsFlow = new MessagesWithAttachmentsFlow(this.$sinceTimestamp, continuation, this.this$0, this.$chatId);
        messagesWithAttachmentsFlow.L$0 = obj;
        return messagesWithAttachmentsFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessagesWithAttachmentsFlow) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // toFlow emits again whenever the queried tables change, and mapToList executes each
        // emission on the repository's ioDispatcher; the third query argument is always 0L here.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getMessageTableQueries().getMessagesWithAttachments(this.$chatId, this.$sinceTimestamp, 0L)), this.this$0.ioDispatcher), 13);
    }
}
