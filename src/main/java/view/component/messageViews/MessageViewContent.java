/*
 * Restarts the photo viewer overflow menu composable with its captured sender flag, click
 * handlers, message, selection state and timestamp, passing them unchanged to
 * PhotoViewerComposables.photoViewerOverflowMenu.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import dataModel.Message;

public final class MessageViewContent implements Function2 {
    public final boolean showSender;
    public final Function1 onClick;
    public final Message message;
    public final boolean isSelected;
    public final long timestamp;
    public final Function1 onLongClick;
    public final int changedFlags;

    public MessageViewContent(boolean showSender, Function1 onClick, Message message, boolean isSelected, long timestamp, Function1 onLongClick, int changedFlags) {
        this.showSender = showSender;
        this.onClick = onClick;
        this.message = message;
        this.isSelected = isSelected;
        this.timestamp = timestamp;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    // Recomposes the overflow menu with the captured arguments.
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Setting bit 0 forces the restarted menu to run instead of skipping. Only the flags
        // stored at construction are used, and the caller's changed argument is not read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PhotoViewerComposables.photoViewerOverflowMenu(showSender, onClick, message, isSelected, timestamp, onLongClick, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
