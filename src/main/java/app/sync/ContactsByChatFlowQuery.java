/*
 * Produces a flow of the contacts that getByDirectChatId returns for one chat id, re-emitted
 * whenever the query reports a change. create copies the chat id and repository into a new
 * instance bound to the Database receiver, and invoke runs create then invokeSuspend directly.
 * invokeSuspend only builds the flow, so no query runs until the flow is collected.
 */
package app.sync;

import app.cash.sqldelight.coroutines.FlowQuery;
import app.database.QueryFlow;
import com.sky.database.Database;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactsByChatFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public Object database;
    /**
     * Supplies ioDispatcher, the dispatcher on which each emission's list query is executed.
     */
    public final AttachmentRepository2 repository;

    public ContactsByChatFlowQuery(AttachmentRepository2 attachmentRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.repository = attachmentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        String str = this.chatId;
        ContactsByChatFlowQuery contactsByChatFlowQuery = new ContactsByChatFlowQuery(this.repository, str, continuation);
        contactsByChatFlowQuery.database = obj;
        return contactsByChatFlowQuery;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactsByChatFlowQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AttachmentRepository2 attachmentRepository = this.repository;
        // mapToList turns every query notification into a fresh list; the mapped flow goes into
        // QueryFlow with the int 7.
        return new QueryFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getByDirectChatId(this.chatId)), attachmentRepository.ioDispatcher), 7);
    }
}
