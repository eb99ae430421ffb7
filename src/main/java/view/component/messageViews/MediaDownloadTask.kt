/*
 * Wraps one of two media-tap actions as a no-argument function, so it can be passed anywhere a
 * Function0 is expected. Each secondary constructor fixes the kind and packs its typed arguments
 * into untyped fields, and invoke casts them back by kind. The slot each argument lands in must
 * therefore stay matched between constructor and invoke. Results leave only through the supplied
 * callbacks.
 */
package view.component.messageViews

import app.core.FileUtils
import co.touchlab.kermit.Logger
import dataModel.Attachment
import app.chat.status.AttachmentType
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.CompletedDownload
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.DownloadState.Downloading
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.Queued

// kind 0 requests or opens a full image; kind 1 resolves a local path for an attachment.
class MediaDownloadTask private constructor(
    private val kind: Int,
    private val opening: Boolean,
    private val target: Any,
    private val source: Any,
    private val callback: Any,
    private val attachmentId: String?,
    private val localPathHint: String?,
    private val fallbackPath: String?,
    private val onResolved: Any,
) : Function0<Any?> {

    /**
     * Builds a kind 1 task: attachment goes to target, fileUtils to source, onDownloadedPath to
     * callback, and onResolved stays in onResolved.
     */
    constructor(
        opening: Boolean,
        attachment: Attachment,
        fileUtils: FileUtils,
        onDownloadedPath: (String, Attachment) -> Unit,
        attachmentId: String?,
        localPathHint: String,
        fallbackPath: String,
        onResolved: (Attachment, String) -> Unit,
    ) : this(1, opening, attachment, fileUtils, onDownloadedPath, attachmentId, localPathHint, fallbackPath, onResolved)

    /**
     * Builds a kind 0 task: decryptionMaterial lands in callback and onOpen in onResolved, which
     * is where the kind 0 branch reads them.
     */
    constructor(
        opening: Boolean,
        state: DownloadState,
        attachmentId: String?,
        downloadManager: MediaDownloadManager,
        localPathHint: String?,
        decryptionMaterial: AttachmentDecryptionMaterial,
        fallbackPath: String?,
        onOpen: (String) -> Unit,
    ) : this(0, opening, state, downloadManager, decryptionMaterial, attachmentId, localPathHint, fallbackPath, onOpen)

    /**
     * Runs synchronously and always returns Unit. Any non-zero kind takes the attachment branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = target as DownloadState
                val downloadManager = source as MediaDownloadManager
                val decryptionMaterial = callback as AttachmentDecryptionMaterial
                val onOpen = onResolved as Function1<String, Unit>
                if (!opening) {
                    // Skips the request while a download is already running or queued, so repeated
                    // taps do not request it again. A null or blank id requests nothing.
                    if (state !is Downloading && state !is Queued && !attachmentId.isNullOrBlank()) {
                        downloadManager.download(
                            attachmentId,
                            AttachmentType.IMAGE,
                            localPathHint,
                            DownloadPriority.HIGH,
                            decryptionMaterial
                        )
                    }
                } else {
                    // Prefers the completed download's path. For any other state, for example
                    // Queued, it uses fallbackPath, and a null or blank result opens nothing.
                    val fullImagePath = if (state is CompletedDownload) state.path else fallbackPath
                    if (!fullImagePath.isNullOrBlank()) {
                        Logger.i { "Opening full image: $fullImagePath" }
                        onOpen.invoke(fullImagePath)
                    }
                }
            }
            else -> {
                val attachment = target as Attachment
                val fileUtils = source as FileUtils
                // When no existing downloaded file is found, callback is not called.
                if (opening) {
                    resolveDownloadedVideoPath(attachment, fileUtils)?.let { localPath ->
                        val openedPathSetter = callback as Function2<String, Attachment, Unit>
                        openedPathSetter.invoke(localPath, attachment)
                    }
                } else {
                    // The hint is used without an existence check only for this same attachment.
                    // Otherwise it tries localPath, then the upload temp file, each checked with
                    // exists2, then fallbackPath, which is only checked for blankness.
                    val localPath = if (attachment.id == attachmentId && !localPathHint.isNullOrBlank()) {
                        localPathHint
                    } else {
                        attachment.localPath
                            ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                            ?: fileUtils.getTempFilePath(attachment.uploadId)
                                ?.takeIf { fileUtils.exists2(it) }
                            ?: fallbackPath?.takeIf { it.isNotBlank() }
                    }
                    // If every candidate is missing, onResolved is not called.
                    localPath?.let { path ->
                        val onOpen = onResolved as Function2<Attachment, String, Unit>
                        onOpen.invoke(attachment, path)
                    }
                }
            }
        }
        return Unit
    }
}
