/*
 * Captures every argument of a MediaGridHelpers.attachmentViewer call so that the same call can be
 * replayed later against whichever Composer is handed in. The constructor stores the values
 * unchanged. invoke forwards them in the same order, adding only the composer and an updated
 * change mask, and it ignores its second argument.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.FileUtils;

import dataModel.Attachment;

import utils.mediaDownload.DownloadState;

public final class EnsureDirectChatContinuation implements Function2 {
    public final Attachment attachment;

    public final DownloadState downloader;

    public final FileUtils store;

    public final boolean enabled;

    public final ColumnContent onSelect;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final String text;

    public final Modifier modifier;

    /**
     * This is the change mask from the original call. invoke sets its lowest bit and passes it
     * through updateChangedFlags before the replay.
     */
    public final int changedFlags;

    /**
     * Passed to attachmentViewer exactly as stored, without going through updateChangedFlags.
     */
    public final int extraFlags;

    public EnsureDirectChatContinuation(
        Attachment attachment,
        DownloadState downloader,
        FileUtils store,
        boolean enabled,
        ColumnContent onSelect,
        Function0 onClick,
        Function0 onLongClick,
        String text,
        Modifier modifier,
        int changedFlags,
        int extraFlags
    ) {
        this.attachment = attachment;
        this.downloader = downloader;
        this.store = store;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        // Setting the lowest bit before updateChangedFlags makes the replayed call run its body
        // instead of treating it as unchanged.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int extraFlags1 = this.extraFlags;
        MediaGridHelpers.attachmentViewer(
            this.attachment,
            this.downloader,
            this.store,
            this.enabled,
            this.onSelect,
            this.onClick,
            this.onLongClick,
            this.text,
            this.modifier,
            composer,
            changedFlags1,
            extraFlags1
        );
        // Returns Unit to satisfy the Function2 contract, since the only effect of the replay is
        // on the composition.
        return Unit.INSTANCE;
    }
}
