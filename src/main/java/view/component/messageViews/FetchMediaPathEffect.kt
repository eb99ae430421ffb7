package view.component.messageViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.MediaDownloadManager

/**
 * Handles the logic to asynchronously fetch the actual media path if it's missing.
 *
 * It checks if [mediaKey] exists and if [pathState] is null. If so, it launches a
 * suspend function to fetch the path via [mediaRepository] and updates [pathState].
 */
@Composable
fun FetchMediaPathEffect(
    mediaKey: String?,
    mediaRepository: MediaDownloadManager,
    mediaType: AttachmentDecryptionMaterial,
    pathState: MutableState<String?>
) {
    // Keyed only on mediaKey, so later changes to pathState never rerun the fetch.
    LaunchedEffect(mediaKey) {
        if (mediaKey.isNullOrBlank()) return@LaunchedEffect
        // An existing path is kept; the fetch only fills an empty state.
        if (pathState.value != null) return@LaunchedEffect
        pathState.value = mediaRepository.fetchPreview(
            encryptedPrimarySpec = mediaKey,
            type = mediaType,
        )
    }
}
