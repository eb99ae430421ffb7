/*
 * Suspend lambda that opens a file through the view model's attachmentLoader using the captured
 * path and key, and returns openFile's result as its own. create binds a new copy with the same
 * captured values to the given continuation, and invoke runs that copy at once.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class LookupSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatPageViewModel viewModel;
    public final String $path;
    public final String $key;

    public LookupSuspendLambda(ChatPageViewModel chatViewModel, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.$path = str;
        this.$key = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LookupSuspendLambda(this.viewModel, this.$path, this.$key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LookupSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure result, this rethrows it before any file is opened.
        ResultKt.throwOnFailure(obj);
        return this.viewModel.attachmentLoader.openFile(this.$path, this.$key);
    }
}
