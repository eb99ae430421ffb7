/*
 * Coroutine body that fills a thumbnail-path state for a video attachment. A cached thumbnail is
 * used first. Otherwise it finds a source file, either the attachment's local path or the upload's
 * temporary file, and generates a thumbnail from it. Nothing happens unless the flag is set, the
 * attachment is non-null and its uploadId is not blank. The body never suspends. It writes the
 * state at most once per run, and leaves it untouched when no thumbnail and no source file are
 * found.
 */
package sharedmedia;

import androidx.compose.runtime.MutableState;

import dataModel.Attachment;

import kotlinx.coroutines.CoroutineScope;

import app.core.FileUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AttachmentPathResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Attachment $attachment;
    public final boolean $isVideo;
    public final MutableState $thumbnailPath$delegate;
    public final FileUtils $thumbnailUpdateFlow;

    /**
     * Arity 2 matches Function2. The captured flag, attachment, file helper and state are kept so
     * that create can copy them into a fresh instance.
     */
    public AttachmentPathResolver(boolean z, Attachment attachment, FileUtils fileUtils, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$isVideo = z;
        this.$attachment = attachment;
        this.$thumbnailUpdateFlow = fileUtils;
        this.$thumbnailPath$delegate = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance bound to the given continuation, with the same captured
        // values. The scope argument is not used.
        AttachmentPathResolver attachmentPathResolver = new AttachmentPathResolver(this.$isVideo, this.$attachment, this.$thumbnailUpdateFlow, this.$thumbnailPath$delegate, continuation);
        return attachmentPathResolver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast, a fresh instance is built, and it is run straight away with Unit as
        // the resume value.
        return ((AttachmentPathResolver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        boolean z = this.$isVideo;
        Unit unit = Unit.INSTANCE;
        if (z) {
            Attachment attachment = this.$attachment;
            if (attachment != null) {
                String uploadId = attachment.getUploadId();
                if (!StringsKt.isBlank(uploadId)) {
                    FileUtils thumbnailUpdateFlow = this.$thumbnailUpdateFlow;
                    String thumbnailPath = thumbnailUpdateFlow.getThumbnailPath(uploadId);
                    MutableState mutableState = this.$thumbnailPath$delegate;
                    if (thumbnailPath != null) {
                        // A non-blank cached path wins and ends the run. No source lookup or
                        // generation happens in that case.
                        if (!StringsKt.isBlank(thumbnailPath)) {
                            Regex urlPattern = SharedMediaPageKt.urlRegex;
                            mutableState.setValue(thumbnailPath);
                            return unit;
                        }
                    }
                    String localPath = attachment.getLocalPath();
                    String localPath2 = null;
                    // The local path is used only if it is non-blank and exists2 accepts it. The
                    // "" default below only guards the second getLocalPath call.
                    if (localPath != null && !StringsKt.isBlank(localPath)) {
                        String localPath3 = attachment.getLocalPath();
                        if (localPath3 == null) {
                            localPath3 = "";
                        }
                        if (thumbnailUpdateFlow.exists2(localPath3)) {
                            localPath2 = attachment.getLocalPath();
                        }
                    }
                    // Fall back to the temporary file kept for the upload
                    if (localPath2 == null && !StringsKt.isBlank(uploadId)) {
                        // Example: uploadId "u1" with no cached thumbnail and a blank local path.
                        // The temp file path for "u1" becomes the source, but only if exists2
                        // confirms it.
                        String tempFilePath = thumbnailUpdateFlow.getTempFilePath(uploadId);
                        if (tempFilePath != null && !StringsKt.isBlank(tempFilePath) && thumbnailUpdateFlow.exists2(tempFilePath)) {
                            localPath2 = tempFilePath;
                        }
                    }
                    if (localPath2 != null && !StringsKt.isBlank(localPath2)) {
                        // Whatever generateVideoThumbnail returns for the chosen source is stored
                        // as the new thumbnail path.
                        String generateVideoThumbnail = thumbnailUpdateFlow.generateVideoThumbnail(localPath2, uploadId);
                        Regex urlPattern2 = SharedMediaPageKt.urlRegex;
                        mutableState.setValue(generateVideoThumbnail);
                    }
                }
            }
        }
        return unit;
    }
}
