/*
 * Takes parts one at a time from the downloader and downloads each, stopping once no next part
 * remains.
 */
package utils.mediaDownload

class MediaDownloadLoop(private val downloader: MediaDownloader2) {

    suspend fun run() {
        while (true) {
            val part = downloader.takeNextPart() ?: break
            downloader.downloadPart(part)
        }
    }
}
