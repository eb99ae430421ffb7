/*
 * Restarts the document file card composable with the arguments captured from its last run.
 * Compose calls it with a composer when the card's recompose scope is invalidated. It passes every
 * stored file detail, state flag and callback unchanged to FileMessageItemKt.documentFileCard, and
 * only the two change-flag words are adjusted before the call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DocumentFileCardRecompose implements Function2 {
    public final String fileName;
    public final String fileType;
    public final Long fileSize;
    public final long timestamp;
    public final boolean isOutgoing;
    public final boolean isSelected;
    public final float progress;
    public final boolean isLoading;
    public final boolean isPlaying;
    public final Integer pageCount;
    public final String caption;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDownload;
    public final Function0 onCancel;
    public final Function0 onReplyClick;
    /**
     * Two flag words are needed because one Compose change int describes at most ten parameters
     * and the card takes sixteen, so the later parameters' bits live here.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public DocumentFileCardRecompose(String fileName, String fileType, Long fileSize, long timestamp, boolean isOutgoing, boolean isSelected, float progress, boolean isLoading, boolean isPlaying,
            Integer pageCount, String caption, Function0 onClick, Function0 onLongClick, Function0 onDownload, Function0 onCancel, Function0 onReplyClick, int changedFlags, int changedFlags2) {
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.timestamp = timestamp;
        this.isOutgoing = isOutgoing;
        this.isSelected = isSelected;
        this.progress = progress;
        this.isLoading = isLoading;
        this.isPlaying = isPlaying;
        this.pageCount = pageCount;
        this.caption = caption;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownload = onDownload;
        this.onCancel = onCancel;
        this.onReplyClick = onReplyClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Setting bit 0 marks the call as forced, so the restarted card runs its body instead of
        // skipping. updateChangedFlags then rewrites the stored per-parameter bits for the
        // restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second word gets no force bit, because bit 0 only has that meaning in the first
        // word.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        FileMessageItemKt.documentFileCard(fileName, fileType, fileSize, timestamp, isOutgoing, isSelected, progress, isLoading, isPlaying, pageCount, caption, onClick, onLongClick, onDownload, onCancel, onReplyClick, (Composer) composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
