/*
 * Suspend lambda that answers whether an attachment has no usable file. It asks the view model's
 * attachmentLoader for a temp file path for the attachment's upload id, then checks the
 * attachment's own local path. It returns Boolean true only when both checks fail. It never
 * suspends, so one pass through invokeSuspend gives the result, while create and invoke only bind
 * a fresh copy to a continuation and run it.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import d6.StringsKt;
import dataModel.Attachment;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentValidityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Attachment attachment;
    public final ChatPageViewModel viewModel;

    public AttachmentValidityCheck(Attachment attachment, ChatPageViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.attachment = attachment;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttachmentValidityCheck(this.attachment, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachmentValidityCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChatPageViewModel chatViewModel = this.viewModel;
        Attachment attachment = this.attachment;
        String tempFilePath = chatViewModel.attachmentLoader.getTempFilePath(attachment.getUploadId());
        // A null path, a blank path and a path the loader reports as missing all count as absent
        // and collapse to null.
        if (tempFilePath == null || StringsKt.isBlank(tempFilePath) || !chatViewModel.attachmentLoader.fileExists(tempFilePath)) {
            tempFilePath = null;
        }
        String localPath = attachment.getLocalPath();
        // The local path goes through the same filter, so a missing temp file with an existing
        // local file gives false.
        if (localPath == null || StringsKt.isBlank(localPath) || !chatViewModel.attachmentLoader.fileExists(localPath)) {
            localPath = null;
        }
        // True when neither the cached upload file nor the local file is available
        return Boolean.valueOf(tempFilePath == null && localPath == null);
    }
}
