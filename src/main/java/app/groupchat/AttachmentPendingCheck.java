/*
 * Coroutine body that asks the view model's fileManager whether an attachment still has a file on
 * disk. It checks the temp file for the attachment's upload id and then its local path. It runs
 * without suspending and returns a Boolean.
 */
package app.groupchat;

import dataModel.Attachment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentPendingCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Attachment attachment;
    public final GroupChatViewModel viewModel;

    public AttachmentPendingCheck(Attachment attachment, GroupChatViewModel viewModel, Continuation contin) {
        super(2, contin);
        this.attachment = attachment;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation contin) {
        return new AttachmentPendingCheck(this.attachment, this.viewModel, contin);
    }

    @Override
    public final Object invoke(Object p1, Object p2) { return ((AttachmentPendingCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // getTempFilePath may return null, and the next line then counts the temp file as absent.
        String tempPath = this.viewModel.fileManager.getTempFilePath(this.attachment.getUploadId());
        // Because of short-circuit order, exists is only called for a non-null path for which
        // d6.p_2.v1 is false.
        boolean hasUploadingTemp = tempPath != null && !kotlin.text.StringsKt.isBlank(tempPath) && this.viewModel.fileManager.exists(tempPath);
        String localPath = this.attachment.getLocalPath();
        // localPath is kept only if it passes the same three tests; otherwise outgoingPath is
        // null.
        String outgoingPath = localPath == null || kotlin.text.StringsKt.isBlank(localPath) || !this.viewModel.fileManager.exists(localPath) ? null : localPath;
        // True only when neither the upload's temp file nor the local file exists.
        return !hasUploadingTemp && outgoingPath == null;
    }
}
