/*
 * Downloads update APKs into the cache "updates" folder (DownloadFlow) and finds one already
 * downloaded and still valid (CachedApkProbe). The signing certificate is read by
 * ApkSignatureReader; the checks compare it with the pins as plain hex.
 */
package app.apkdownload

import android.content.Context
import app.update.ApkSignatureReader
import app.update.CachedApkProbe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

class ApkDownloader(val context: Context) {
	val client = lazy { OkHttpClient() }

	private val signatureReader = ApkSignatureReader(context)

	/** The SHA-256 of the APK's signing certificate as hex without separators, or null. */
	fun readSignatureSha256(apkPath: String): String? =
		signatureReader.readApkSignatureHash(apkPath)?.replace(":", "")

	/** Progress, DownloadComplete, then Ready(path) or Failed(reason). */
	fun download(request: ApkDownloadRequest): Flow<DownloadState> = flow {
		with(DownloadFlow(this@ApkDownloader, request)) { download() }
	}

	/** The path of a valid, already downloaded APK of [versionName], or null. */
	fun findCachedApk(versionName: String, expectedSha256: String?): String? =
		CachedApkProbe(this, versionName, expectedSha256).probe()
}
