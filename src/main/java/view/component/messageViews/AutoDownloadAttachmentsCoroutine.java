/*
 * Checks each attachment against its known download state and the auto-download policy, then
 * queues downloads for the ones still missing. Kotlin's coroutine machinery calls invoke with a
 * scope and a continuation. invoke builds a fresh instance through create and runs invokeSuspend
 * on it. The body never suspends, so one pass finishes the work and returns Unit.
 */
package view.component.messageViews;

import dataModel.Attachment;

import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.chat.status.AttachmentType;
import app.core.FileUtils;
import download.DownloadScope;
import useCase.CheckAutoDownloadPolicyUseCase;
import utils.mediaDownload.DownloadPriority;
import utils.mediaDownload.DownloadState;
import utils.mediaDownload.MediaDownloadManager;

// Coroutine that starts downloads for the attachments the auto-download policy allows.
public final class AutoDownloadAttachmentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Iterated in list order, and each entry's state is looked up in $downloadStatesByUploadId by
     * its upload id.
     */
    public final List<Attachment> $attachments;
    public final CheckAutoDownloadPolicyUseCase $autoDownloadPolicyUseCase;
    public final boolean $autoDownloadDisabled;
    public final Map<String, DownloadState> $downloadStatesByUploadId;
    public final FileUtils $fileRepository;
    public final MediaDownloadManager $mediaDownloader;

    /**
     * The 2 passed to super is the lambda's arity, matching the scope and continuation that invoke
     * receives.
     */
    public AutoDownloadAttachmentsCoroutine(boolean autoDownloadDisabled, List<Attachment> attachments, Map<String, DownloadState> downloadStatesByUploadId, FileUtils fileRepository, CheckAutoDownloadPolicyUseCase autoDownloadPolicyUseCase, MediaDownloadManager mediaDownloader, Continuation continuation) {
        super(2, continuation);
        this.$mediaDownloader = mediaDownloader;
        this.$autoDownloadPolicyUseCase = autoDownloadPolicyUseCase;
        this.$fileRepository = fileRepository;
        this.$downloadStatesByUploadId = downloadStatesByUploadId;
        this.$attachments = attachments;
        this.$autoDownloadDisabled = autoDownloadDisabled;
    }

    /**
     * Builds a new instance with the same captured values and the given continuation. The scope
     * argument is ignored because the body never reads it.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoDownloadAttachmentsCoroutine(this.$autoDownloadDisabled, this.$attachments, this.$downloadStatesByUploadId, this.$fileRepository, this.$autoDownloadPolicyUseCase, this.$mediaDownloader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AutoDownloadAttachmentsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result, before any attachment is
        // looked at.
        ResultKt.throwOnFailure(obj);
        // When auto-download is off, nothing is queued at all, whatever the policy would say.
        if (this.$autoDownloadDisabled) {
            return Unit.INSTANCE;
        }
        for (Attachment attachment : this.$attachments) {
            // An attachment with no entry in the map gets a null state here, and that null is
            // passed on as is.
            DownloadState downloadState = this.$downloadStatesByUploadId.get(attachment.getUploadId());
            // The policy is consulted only when the attachment is not already downloaded. Video
            // attachments are checked as DownloadScope.VIDEO and every other type as PHOTO, so a
            // non-video attachment is queued only if the photo policy allows it.
            if (!MediaAlbumComposablesKt.isMediaAvailable(attachment, downloadState, this.$fileRepository) && this.$autoDownloadPolicyUseCase.shouldDownload(attachment.getType() == AttachmentType.VIDEO ? DownloadScope.VIDEO : DownloadScope.PHOTO)) {
                // Queues at NORMAL priority with a request built from the same attachment,
                // keyed by its upload id.
                this.$mediaDownloader.queueUpload(attachment.getUploadId(), attachment.getType(), attachment.getLocalPath(), DownloadPriority.NORMAL, AttachmentEncryptionInfoKt.buildEncryptionInfo(attachment));
            }
        }
        return Unit.INSTANCE;
    }
}
