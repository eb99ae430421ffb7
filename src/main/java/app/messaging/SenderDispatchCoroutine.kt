package app.messaging

import android.content.Context
import app.imageeditor.OverlayExporter
import app.imageeditor.TextOverlayState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Helpers for the message sender and the image-editor overlay export. */

/** Drop pending SEEN acks through the message sender. */
internal suspend fun ChatSocketDataSource.dropPendingSeenAcks(chatId: String, messageId: String) {
    messageSender.dropPendingSeenAcks(chatId, messageId)
}

/**
 * Commits the current edit, snapshots the overlays and exports them off the main thread.
 */
internal suspend fun exportOverlays(context: Context, imagePath: String, overlayState: TextOverlayState) {
    // The in-progress edit is committed first so that the snapshot includes it.
    overlayState.commitEdit()
    // The export works on a copied list, so later overlay changes don't affect it while it runs.
    val overlays = overlayState.overlays.toList()
    withContext(Dispatchers.IO) {
        OverlayExporter(context, imagePath, overlays).export()
    }
}
