/*
 * Chat-screen composables that wrap lower-level content in a Surface or Dialog, a save-to-gallery
 * permission adapter, and a reader for stored recent emojis.
 */
package view.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.FileUtils
import dataModel.Message
import org.koin.compose.koinInject
import permission.RequestPermissionForSaveInGallery

@Composable
fun BlockedUserBar(onDeleteChatClick: () -> Unit, onUnblockClick: () -> Unit, isBlocked: Boolean) {
    Surface(
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp,
        shadowElevation = 2.dp
    ) {
        BlockedUserBarContent(
            onUnblockClick = onUnblockClick,
            onDeleteChatClick = onDeleteChatClick,
            isBlocked = isBlocked
        )
    }
}

@Composable
fun FullscreenImagePreview(message: Message, onDismiss: () -> Unit) {
    val fileUtils: FileUtils = koinInject<FileUtils>()
    val attachment = message.attachments.firstOrNull()

    // Only the first attachment is used, and a local path counts only if it is non-blank and the
    // file exists on disk.
    val localPath = attachment?.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    val tempPath = attachment?.uploadId?.let { fileUtils.getTempFilePath(it) }?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    // Falls back from an existing local file to an existing temp file, then the raw upload id,
    // then non-empty message text; if none is usable, the function returns and no dialog is shown.
    val previewPath = localPath ?: tempPath ?: attachment?.uploadId?.takeIf { it.isNotBlank() } ?: message.content?.takeIf { it.isNotEmpty() } ?: return

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        FullscreenImagePreviewScreen(
            path = previewPath,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun SaveToGalleryPermissionHost(
    permissionEnabled: Boolean,
    onRequestConsumed: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?
) {
    // Adapts the optional no-argument callback to the Boolean-taking one that
    // RequestPermissionForSaveInGallery expects, ignoring the flag; the lambda is rebuilt only
    // when onDenied changes.
    val onPermissionDenied: (Boolean) -> Unit = remember(onDenied) { { _ -> onDenied?.invoke() } }
    RequestPermissionForSaveInGallery(permissionEnabled, onRequestConsumed, onGranted, onPermissionDenied)
}

private val lock = Any()

private var recentEmojis: List<String>? = null

fun loadRecentEmojis(): List<String> {
    val prefs = emojiPreferences
    val json = prefs.getString("recent_emojis", null) ?: ""
    // The stored value is split on the U+001F character, each piece is trimmed and empty pieces
    // are dropped, so a missing or blank value gives an empty list.
    return if (json.isBlank()) emptyList() else json.split("\u001F").map { it.trim() }.filter { it.isNotEmpty() }
}
