/*
 * Captures the arguments of a MediaGridHelpers.messageAttachmentList call and replays the call
 * against the Composer passed to invoke. The arguments are a message, its attachment list, a
 * selectable flag, download options, two value callbacks, two plain callbacks and a modifier. kind
 * picks a branch, but both branches make the same call with the same arguments, so the outcome
 * does not depend on it. The second invoke argument is ignored.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import dataModel.Message;

import java.util.List;

public final class MessageAttachmentListComposable implements Function2 {
    public final int kind;

    public final Message message;

    /**
     * Forwarded by reference. This class neither copies nor checks the list.
     */
    public final List attachments;

    public final boolean selectable;

    public final AlbumDownloadUi options;

    public final Function1 onOpen;

    public final Function1 onLongPress;

    public final Function0 onRetry;

    public final Function0 onShare;

    public final Modifier modifier;

    /**
     * The only mask. invoke sets its lowest bit and passes it through updateChangedFlags before
     * each replay.
     */
    public final int changedFlags;

    public MessageAttachmentListComposable(
        Message message,
        List attachments,
        boolean selectable,
        AlbumDownloadUi options,
        Function1 onOpen,
        Function1 onLongPress,
        Function0 onRetry,
        Function0 onShare,
        Modifier modifier,
        int changedFlags,
        int kind
    ) {
        this.kind = kind;
        this.message = message;
        this.attachments = attachments;
        this.selectable = selectable;
        this.options = options;
        this.onOpen = onOpen;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Composer composer = (Composer) param1;
                // Setting the lowest bit makes the replay run the body instead of treating it as
                // unchanged.
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                // onOpen and onLongPress share a type, as do onRetry and onShare, so swapping
                // either pair here would compile but rewire the handlers.
                MediaGridHelpers.messageAttachmentList(
                    this.message,
                    this.attachments,
                    this.selectable,
                    this.options,
                    this.onOpen,
                    this.onLongPress,
                    this.onRetry,
                    this.onShare,
                    this.modifier,
                    composer,
                    changedFlags1
                );
                return Unit.INSTANCE;

            // Identical to case 0, except that the composer is cast separately.
            default:
                Composer composer2 = (Composer) param1;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                MediaGridHelpers.messageAttachmentList(
                    this.message,
                    this.attachments,
                    this.selectable,
                    this.options,
                    this.onOpen,
                    this.onLongPress,
                    this.onRetry,
                    this.onShare,
                    this.modifier,
                    composer2,
                    changedFlags2
                );
                return Unit.INSTANCE;
        }
    }
}
