/*
 * Coroutine body that measures each captured attachment path with attachmentLoader.fileSize and
 * returns a Boolean. create copies the captured list and view model into a fresh instance, so
 * nothing carries over between calls.
 */
package app.chat;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class LargeAttachmentCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List $attachmentPaths;
    public final ChatPageViewModel this$0;

    public LargeAttachmentCheck(List list, ChatPageViewModel chatViewModel2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$attachmentPaths = list;
        this.this$0 = chatViewModel2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LargeAttachmentCheck(this.$attachmentPaths, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy with kotlin.Unit.INSTANCE as its input; the scope argument is only cast.
        return ((LargeAttachmentCheck) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // True when any attachment is empty or larger than 100 MB.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.$attachmentPaths;
        boolean z = false;
        // An empty list skips the loop and the result is false.
        if (list == null || !list.isEmpty()) {
            for (String str : (List<String>) list) {
                // 104857600 is 100 × 1024 × 1024, so a file of exactly 104857600 bytes passes
                // while 104857601, 0 or a negative size is flagged. fileSize is called twice per
                // path.
                if (this.this$0.attachmentLoader.fileSize(str) <= 0 || this.this$0.attachmentLoader.fileSize(str) > 104857600L) {
                    z = true;
                    // Stops at the first flagged path, so later paths are never measured.
                    break;
                }
            }
        }
        return Boolean.valueOf(z);
    }
}
