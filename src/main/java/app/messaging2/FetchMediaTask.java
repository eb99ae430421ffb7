/*
 * Suspend lambda that moves a file through the service's FileUtils, calling moveFileFromUri with
 * chatId first and userId second and returning whatever it gives back. invoke goes through create
 * to get a new instance holding the same service and ids, then runs invokeSuspend once with Unit.
 * No suspending call happens inside.
 */
package app.messaging2;

import kotlinx.coroutines.CoroutineScope;

import app.core.FileUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchMediaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatUploadService service;
    public final String chatId;
    public final String userId;
    public FetchMediaTask(ChatUploadService service, String chatId, String userId, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.chatId = chatId;
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument, the scope, is not kept; only the captured fields are copied.
        String chatId = this.chatId;
        String userId = this.userId;
        return (Continuation)(new FetchMediaTask(this.service, chatId, userId, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchMediaTask)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any file work is done.
        ResultKt.throwOnFailure(result);
        FileUtils fileUtils = this.service.fileUtils;
        String userId = this.userId;
        return fileUtils.moveFileFromUri(this.chatId, userId);
    }
}
