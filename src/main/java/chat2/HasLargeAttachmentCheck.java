/*
 * Coroutine body that returns, as a Boolean, whether any given path has a size from the view
 * model's file utilities that is zero or less, or above 100 MiB. create and invoke rebuild and run
 * it with the captured paths and view model, and it never suspends.
 */
package chat2;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;

public final class HasLargeAttachmentCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<String> $paths;
    public final ChatPageViewModel this$0;

    public HasLargeAttachmentCheck(List list, ChatPageViewModel chatPageViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$paths = list;
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HasLargeAttachmentCheck(this.$paths, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HasLargeAttachmentCheck) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean hasLarge = false;
        List<String> list = this.$paths;
        // An empty list skips the loop and yields false.
        if (list == null || !list.isEmpty()) {
            for (String str : list) {
                ChatPageViewModel chatPageViewModel = this.this$0;
                // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. A file of exactly
                // 104,857,600 bytes passes, while one of 104,857,601 bytes flags the list. The
                // size is read twice for each path.
                if (chatPageViewModel.fileUtils.getFileSize(str) > 0L && chatPageViewModel.fileUtils.getFileSize(str) <= 100 * 1024 * 1024) {
                    continue;
                }
                // empty or over 100 MB
                hasLarge = true;
                // The first failing path decides the result, so later paths are never sized.
                break;
            }
        }
        return Boolean.valueOf(hasLarge);
    }
}
