/*
 * Downloads the update described by an UpdateEntity and feeds each DownloadEvent to StateCollector
 * kind 4. That collector records progress, failure or the finished APK path. The request passes
 * the entity's URL, version, file SHA-256, size and signature SHA-256 to ApkDownloadFlow.
 */
package app.startup2

import app.update.ApkDownloadFlow
import app.apkdownload.ApkDownloadRequest
import app.update.ApkSignatureReader
import entity.response.UpdateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UpdateDownloader(
    private val viewModel: AppViewModel,
    private val entity: UpdateEntity
) {
    suspend fun download() {
        // ApkDownloadFlow is the flow builder's block, so the download runs once each time the
        // flow is collected. flowOn moves that work to the IO dispatcher, while emissions are
        // collected on the caller's context.
        flow(
            ApkDownloadFlow(
                viewModel.apkDownloader as ApkSignatureReader,
                ApkDownloadRequest(
                    downloadUrl = entity.downloadUrl,
                    versionName = entity.versionName,
                    apkSha256 = entity.sha256,
                    fileSizeBytes = entity.fileSizeBytes,
                    apkSignatureSha256 = entity.apkSignatureSha256
                )
            )
        ).flowOn(Dispatchers.IO).collect(StateCollector(viewModel,4))
    }
}
