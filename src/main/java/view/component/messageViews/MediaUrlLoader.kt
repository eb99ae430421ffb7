/*
 * Fills urlState with a usable media address by trying, in order, the value it already holds, a
 * video thumbnail built from url, and a downloaded preview. load suspends, so it must run in a
 * coroutine. Only the thumbnail step is moved to the IO dispatcher. The downloaded result is
 * written even when it is null.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.core.FileUtils
import app.core.MediaTypes
import app.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.MediaDownloadManager

class MediaUrlLoader(
    private val fromCache: Boolean,
    private val url: String?,
    private val resolver: MediaDownloadManager,
    private val mediaId: String,
    private val requestInfo: AttachmentDecryptionMaterial?,
    private val urlState: MutableState<String?>,
    private val repository: FileUtils
) {
    suspend fun load() {
        val currentVal = urlState.value
        if (currentVal != null && !StringUtils.isBlank(currentVal)) {
            if (MediaTypes.isMediaFile(currentVal)) return
        }

        if (!fromCache) {
            // Without the cache flag, a non-blank url is taken as enough, so the method returns
            // and leaves urlState unchanged.
            if (url != null && !StringUtils.isBlank(url)) return
        } else {
            if (url != null && !StringUtils.isBlank(url)) {
                val cachedUri = withContext(Dispatchers.IO) {
                    repository.generateVideoThumbnail(url, mediaId)
                }
                if (cachedUri != null && MediaTypes.isMediaFile(cachedUri)) {
                    urlState.value = cachedUri
                    return
                }
            }
        }

        val downloaded = resolver.fetchPreview(mediaId, requestInfo)
        urlState.value = downloaded
    }
}
