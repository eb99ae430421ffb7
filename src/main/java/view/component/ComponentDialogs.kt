/*
 * Holds small Compose pieces for the chat screens: a bar for blocked chats, a fullscreen image
 * viewer that locks the activity to landscape while shown, a permission prompt for incoming calls,
 * and helpers for back handling, layout direction and gallery permission. The image viewer and the
 * photo-exit helper both find the hosting Activity by unwrapping the context. The exit helper and
 * the back swallower keep their callbacks in updated state, so remembered lambdas always call the
 * latest ones. A loader reads the recent emoji list from saved preferences.
 */
package view.component

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.activity.BackEventCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.compose.PredictiveBackHandler
import app.core.FileUtils
import app.incomingcall.AccessIssue
import permissions.PermissionRequestHost
import app.resources.strings.MessengerResources
import org.jetbrains.compose.resources.stringResource
import dataModel.Message
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject

@JvmField
var recentEmojis: List<String>? = null

@JvmField
val recentEmojisLock = Any()

@Composable
internal fun BlockedUserBar(
    onDeleteChatClick: () -> Unit,
    onUnblockClick: () -> Unit,
    isBlocked: Boolean,
) {
    Surface(
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp,
        shadowElevation = 2.dp,
    ) {
        // Arguments are positional, so the unblock callback goes first and the delete callback
        // second to match BlockAction's parameter order.
        BlockAction(onUnblockClick, onDeleteChatClick, isBlocked)
    }
}

@Composable
internal fun FullscreenImageOrientation() {
    // Walk up the context wrappers to the hosting activity, if any.
    var localContext = LocalContext.current
    // Each wrapper is peeled through baseContext until an Activity turns up or the context is no
    // longer a wrapper; a non-activity context ends as null below.
    while (localContext is ContextWrapper) {
        if (localContext is Activity) break
        localContext = localContext.baseContext
    }
    val hostActivity = localContext as? Activity

    // Keyed on the activity, so if the host changes, dispose restores the old activity's
    // orientation before the new one is forced to landscape.
    DisposableEffect(hostActivity) {
        val previousOrientation = hostActivity?.requestedOrientation
        hostActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        onDispose {
            // previousOrientation is null only when there was no activity, so nothing is restored
            // in that case.
            if (hostActivity != null && previousOrientation != null) {
                hostActivity.requestedOrientation = previousOrientation
            }
        }
    }
}

@Composable
fun FullscreenImagePreview(
    message: Message,
    onDismiss: () -> Unit,
) {
  val fileUtils = koinInject<FileUtils>()
  val firstAttachment = message.attachments.firstOrNull()
  // A local path counts only if it is not blank and the file exists on disk; the temp path below
  // is checked the same way.
  val uploadedPath = firstAttachment?.localPath?.takeIf { it.isBlank().not() && fileUtils.fileExists(it) }
  val tempPath = firstAttachment?.uploadId?.let { uploadId ->
      fileUtils.getTempFilePath(uploadId)?.takeIf { it.isBlank().not() && fileUtils.fileExists(it) }
  }
  // Sources are tried in order: local file, temp file for the uploadId, the raw uploadId, then the
  // message content. For example, if localPath is gone from disk but a temp file exists, the temp
  // path wins. If all are empty, the function returns before locking orientation or opening the
  // dialog.
  val previewSource = uploadedPath?.takeIf { it.isBlank().not() }
      ?: tempPath?.takeIf { it.isBlank().not() }
      ?: firstAttachment?.uploadId?.takeIf { it.isBlank().not() }
      ?: message.content?.ifEmpty { null }
      ?: return

  // Composed beside the dialog, so the landscape lock lasts exactly as long as the preview stays
  // composed and is undone when it leaves.
  FullscreenImageOrientation()
  Dialog(
      onDismissRequest = onDismiss,
      properties = DialogProperties(
          dismissOnBackPress = true,
          dismissOnClickOutside = true,
          usePlatformDefaultWidth = false,
      ),
  ) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clipToBounds()
                .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
      ZoomableImage(
          url = previewSource,
          onDismiss = onDismiss,
          contentDescription = "Fullscreen image preview",
      )
    }
  }
}

@Composable
internal fun IncomingCallPermissionDialog(
    step: AccessIssue,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
  // VideoMissing and None share the same title and message.
  val (titleResource, textResource) = when (step) {
    AccessIssue.MicrophoneBlocked -> MessengerResources.mic_permission_denied to MessengerResources.mic_permission_denied_dialog_message
    AccessIssue.MicrophoneMissing -> MessengerResources.mic_permission_required to MessengerResources.mic_permission_required_message
    AccessIssue.VideoBlocked -> MessengerResources.video_permission_denied to MessengerResources.video_permission_denied_dialog_message
    AccessIssue.VideoMissing,
    AccessIssue.None -> MessengerResources.video_permission_required to MessengerResources.video_permission_required_message
  }
  ConfirmActionDialog(
      title = stringResource(titleResource),
      message = stringResource(textResource),
      confirmText = stringResource(MessengerResources.allow),
      dismissText = stringResource(MessengerResources.cancel),
      onConfirm = onConfirm,
      onDismiss = onDismiss,
      icon = null,
  )
}

@Composable
fun rememberPhotoViewerExit(
    onBack: () -> Unit,
): () -> Unit {
  var localContext = LocalContext.current
  while (localContext is ContextWrapper) {
    if (localContext is Activity) break
    localContext = localContext.baseContext
  }
  val activity = localContext as? Activity
  val scope = rememberCoroutineScope()
  // Kept in updated state so the remembered lambda reads the latest callback and orientation
  // without being rebuilt.
  val onBackRef = rememberUpdatedState(onBack)
  val orientationRef = rememberUpdatedState(LocalConfiguration.current.orientation)
  // Once set, nothing here clears this flag, so later calls do nothing while this call site stays
  // composed.
  val handledState = remember { mutableStateOf(false) }

  // A new lambda is built only when the activity or scope changes, and the handled flag carries
  // over to it.
  return remember(activity, scope) {
    {
      if (handledState.value.not()) {
        handledState.value = true
        activity?.startAppStart(scope, orientationRef, onBackRef)
      }
      Unit
    }
  }
}

@Composable
internal fun SaveToGalleryPermissionHost(
    requestPermission: Boolean,
    onRequestConsumed: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?,
) {
  // Adapts the optional no-argument callback to the Boolean form the host expects; the Boolean is
  // ignored and a null onDenied makes denial do nothing.
  val onDeniedHandler: (Boolean) -> Unit = remember(onDenied) {
    { _ -> onDenied?.invoke() }
  }
  PermissionRequestHost(requestPermission, onRequestConsumed, onGranted, onDeniedHandler)
}

internal fun loadRecentEmojis(): List<String> {
  // A missing key becomes an empty string, which gives an empty list.
  val savedEmojis = Settings.preferences.value.getString("recent_emojis", null) ?: ""
  if (savedEmojis.isBlank()) {
    return emptyList()
  }
  // Entries are trimmed and empty ones dropped, so "a", a separator, a space, a separator, then
  // "b" yields [a, b].
  return savedEmojis.split("\u001F").map { it.trim() }.filter { it.isNotEmpty() }
}
