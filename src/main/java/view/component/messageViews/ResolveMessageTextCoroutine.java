/*
 * Resolves a thumbnail path for a message that is still being sent and publishes it into a Compose
 * MutableState from a coroutine body. Work happens only when all of these hold: status checking is
 * on, the status is SENDING, text is a non-blank path, and the store reports that the file exists.
 * The path comes from the store's thumbnail cache when one exists and is generated from the file
 * otherwise. In every other case the state is left untouched.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import app.chat.status.MessageStatus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core.ResultChecks;
import kotlin.Unit;
import app.core.FileUtils;
import app.util.StringUtils;

import dataModel.Message;

import kotlinx.coroutines.CoroutineScope;

public final class ResolveMessageTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean checkStatus;

    public final Message message;

    public final String text;

    public final FileUtils store;

    public final String fallbackId;

    public final MutableState state;

    public ResolveMessageTextCoroutine(
        boolean checkStatus,
        Message message,
        String text,
        FileUtils store,
        String fallbackId,
        MutableState state,
        Continuation completion
    ) {
        super(2, completion);
        this.checkStatus = checkStatus;
        this.message = message;
        this.text = text;
        this.store = store;
        this.fallbackId = fallbackId;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResolveMessageTextCoroutine(
            this.checkStatus,
            this.message,
            this.text,
            this.store,
            this.fallbackId,
            this.state,
            completion
        );
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((ResolveMessageTextCoroutine) create((CoroutineScope) param1, (Continuation) param2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before any store access happens.
        ResultChecks.throwOnFailure(result);
        if (this.checkStatus) {
            if (this.message.getStatus() == MessageStatus.SENDING) {
                if (this.text != null && !StringUtils.isBlank(this.text)) {
                    if (this.store.fileExists(this.text)) {
                        // Falls back to the message id as the thumbnail key when no fallbackId was
                        // supplied, so the cache lookup and generation share one key.
                        String thumbnailId = this.fallbackId;
                        if (thumbnailId == null) {
                            thumbnailId = this.message.getId();
                        }

                        String cachedThumbnailPath = this.store.getThumbnailPath(thumbnailId);

                        String finalThumbnailPath;
                        // For example, a cached path is reused as is. When the lookup returns
                        // null, generateVideoThumbnail builds a thumbnail from the file at text
                        // under the same key.
                        if (cachedThumbnailPath != null) {
                            finalThumbnailPath = cachedThumbnailPath;
                        } else {
                            finalThumbnailPath = this.store.generateVideoThumbnail(this.text, thumbnailId);
                        }

                        int defaultPageSize = GroupChatViewModel.DEFAULT_PAGE_SIZE;
                        this.state.setValue(finalThumbnailPath);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
