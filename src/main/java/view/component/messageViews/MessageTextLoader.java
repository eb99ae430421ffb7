/*
 * For a message still being sent, finds or creates a thumbnail for its local file and stores the
 * thumbnail path in a Compose MutableState. It acts only when thumbnail loading is requested, the
 * status is SENDING, and the local path is non-blank and exists. Otherwise it returns Unit with no
 * effect.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.core.FileUtils;
import app.chat.status.MessageStatus;

import dataModel.Message;

public final class MessageTextLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean shouldLoadThumbnail;
    public final Message message;
    public final String localFilePath;
    public final FileUtils repository;
    public final String thumbnailMessageId;
    public final MutableState thumbnailFilePath$delegate;

    public MessageTextLoader(boolean shouldLoadThumbnail, Message message, String localFilePath, FileUtils repository, String thumbnailMessageId, MutableState thumbnailFilePath$delegate, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.shouldLoadThumbnail = shouldLoadThumbnail;
        this.message = message;
        this.localFilePath = localFilePath;
        this.repository = repository;
        this.thumbnailMessageId = thumbnailMessageId;
        this.thumbnailFilePath$delegate = thumbnailFilePath$delegate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (new MessageTextLoader(this.shouldLoadThumbnail, this.message, this.localFilePath, this.repository, this.thumbnailMessageId, this.thumbnailFilePath$delegate, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageTextLoader) this.create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The conditions are checked left to right, so exists2 runs only after the path is known
        // to be non-null and non-blank.
        if (shouldLoadThumbnail && message.getStatus() == MessageStatus.SENDING && localFilePath != null && !kotlin.text.StringsKt.isBlank(localFilePath) && repository.exists2(localFilePath)) {
            String targetId = thumbnailMessageId;
            // Without an explicit thumbnail id, the message's own id keys the thumbnail. For
            // example, a null id on message "m1" looks up the thumbnail for "m1".
            if (targetId == null) {
                targetId = message.getId();
            }
            String thumbnailPath = this.repository.getThumbnailPath(targetId);
            // An existing thumbnail is reused. A new one is generated from the local file only
            // when getThumbnailPath returns null.
            if (thumbnailPath == null) {
                thumbnailPath = this.repository.generateVideoThumbnail(this.localFilePath, targetId);
            }

            // reading the static field triggers initialization of ImageMessageItemKt
            int initMarker = ImageMessageItemKt.initMarker;
            // The state receives whichever path resulted, which is still null if generation also
            // returned null.
            this.thumbnailFilePath$delegate.setValue(thumbnailPath);
        }

        return kotlin.Unit.INSTANCE;
    }
}
